/*
 * Shows one report, identified by the AUTO_ID extra, and lets the user copy, dial or inspect its
 * fields. loadDetails asks NewHouseManages for the details. The callback from initHttp dispatches
 * by URL: it fills the views through setData and switches the LoadStateLayout to content, or shows
 * an error view whose action reloads. Once details arrive and the TYPE extra is 1, the "微信报备"
 * button appears. It fetches WeChat text, which sendReport offers to copy before opening WeChat.
 * reportData stays null until the first successful load, and the click listener ignores taps until
 * then.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.MyReportFlowListAdapter;
import com.talnelix.a6newhoueplug.dialog.TestDialog;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportDetailsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.WXReportContentModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.a6newhoueplug.view.MyListView;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.RichTextStringUtils;

import java.util.List;

public class ReportDetailsActivity extends BaseActivity {

    //楼盘名称
    private TextView mNhpTvTitle;
    //客户姓名一
    private TextView mNhpTvClientNameOne;
    //客户电话一
    private TextView mNhpTvPhoneOne;
    //客户姓名二
    private TextView mNhpTvClientNameTwo;
    //客户电话二
    private TextView mNhpTvPhoneTwo;
    //客户姓名三
    private TextView mNhpTvClientNameThree;
    //客户电话三
    private TextView mNhpTvPhoneThree;
    //经纪人名字
    private TextView mNhpTvAgentNameOne;
    //经纪人电话
    private TextView mNhpTvAgentPhone;
    //用于查看的部门汇总
    private TextView mNhpTvLookDepartment;
    //部门汇总
    private TextView mNhpTvLookDepartmentHz;
    // 物业类型
    private TextView mNhpTvHouseType;
    //报备日期
    private TextView mNhpTvReportedToDate;
    //渠道公司
    private TextView mNhpTvCompany;
    //经纪人留言
    private TextView mNhpTvLeaveAMessage;
    //查看跟进流程
    private MyListView mNhpMlvFlow;
    //楼盘的合作经纪人
    private TextView mNhpTvCooperationAgent;

    //加载状态View
    private LoadStateLayout mNhpLslReportDetails;

    //绑定数据
    private ReportDetailsModel reportData;

    //界面的适配器
    private MyReportFlowListAdapter mAdapter;

    /**
     * Right title-bar button; it stays hidden until a detail load succeeds with staffType 1.
     */
    private TextView mRightTextView;

    /**
     * Report id from the intent, used by both the detail request and the WeChat content request.
     */
    private String autoid;

    private NewHouseManages newHouseManages;
    private OnHttpRequestCallback requestCallback;

    /**
     * Read from the TYPE extra with default 0; only the value 1 reveals the WeChat report button.
     */
    private int staffType = 0;

    /**
     * Shared by every tappable field registered in initListener. Names and customer phones are
     * copied through getCopy, and the agent phone is dialed. The two department views open dialogs
     * with the creating department or with the employee list.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before the first successful load do nothing, because reportData is still null.
            if (reportData != null)
                switch (v.getId()) {
                    case R.id.nhp_tv_client_name_one:
                        getCopy(1, reportData.getCusname1());
                        break;
                    case R.id.nhp_tv_phone_one:
                        getCopy(2, reportData.getCustel1());
                        break;
                    case R.id.nhp_tv_client_name_two:
                        getCopy(1, reportData.getCusname2());
                        break;
                    case R.id.nhp_tv_phone_two:
                        getCopy(2, reportData.getCustel2());
                        break;
                    case R.id.nhp_tv_client_name_three:
                        getCopy(1, reportData.getCusname3());
                        break;
                    case R.id.nhp_tv_phone_three:
                        getCopy(2, reportData.getCustel3());
                        break;
                    // The agent name is copied with type 1, so its toast labels it as a customer.
                    case R.id.nhp_tv_agent_name_one:
                        getCopy(1, reportData.getCreatename());
                        break;
                    case R.id.nhp_tv_agent_phone:
                        if (reportData != null)
                            ToolUtils.getInstance().getDialPhone(ReportDetailsActivity.this, reportData.getEmplPhone());
                        break;
                    case R.id.nhp_tv_look_department:
                        if (reportData != null)
                            TestDialog.getDepartmentTest(ReportDetailsActivity.this, reportData.getCreateDept());
                        break;
                    case R.id.nhp_tv_look_department_hz:
                        if (reportData != null)
                            TestDialog.getDepartmentHzTest(ReportDetailsActivity.this, reportData.getEmplList());
                        break;
                    default:
                        break;
                }
        }
    };

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("报备详情");
        autoid = getIntent().getStringExtra("AUTO_ID");
        staffType = getIntent().getIntExtra("TYPE", 0);
        mRightTextView = setRightTextView("微信报备");
        mRightTextView.setVisibility(View.GONE);
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is closed by either GET_WX_REPORT_CONTENT branch of the
                // callback.
                SysAlertDialog.showLoadingDialog(ReportDetailsActivity.this, "获取中...");
                newHouseManages.getWxReportContent(autoid);
            }
        });
        mNhpLslReportDetails = findViewById(R.id.nhp_lsl_report_details);
        mNhpTvTitle = findViewById(R.id.nhp_tv_title);
        mNhpTvClientNameOne = findViewById(R.id.nhp_tv_client_name_one);
        mNhpTvPhoneOne = findViewById(R.id.nhp_tv_phone_one);
        mNhpTvClientNameTwo = findViewById(R.id.nhp_tv_client_name_two);
        mNhpTvPhoneTwo = findViewById(R.id.nhp_tv_phone_two);
        mNhpTvClientNameThree = findViewById(R.id.nhp_tv_client_name_three);
        mNhpTvPhoneThree = findViewById(R.id.nhp_tv_phone_three);
        mNhpTvAgentNameOne = findViewById(R.id.nhp_tv_agent_name_one);
        mNhpTvAgentPhone = findViewById(R.id.nhp_tv_agent_phone);
        mNhpTvLookDepartment = findViewById(R.id.nhp_tv_look_department);
        mNhpTvLookDepartmentHz = findViewById(R.id.nhp_tv_look_department_hz);
        mNhpTvHouseType = findViewById(R.id.nhp_tv_house_type);
        mNhpTvReportedToDate = findViewById(R.id.nhp_tv_reported_to_date);
        mNhpTvCompany = findViewById(R.id.nhp_tv_company);
        mNhpTvLeaveAMessage = findViewById(R.id.nhp_tv_leave_a_message);
        mNhpMlvFlow = findViewById(R.id.nhp_mlv_flow);
        mNhpTvCooperationAgent = findViewById(R.id.nhp_tv_cooperation_agent);
        mAdapter = new MyReportFlowListAdapter(this);
        mNhpMlvFlow.setAdapter(mAdapter);
        // The progress view stays until the callback shows either content or an error.
        mNhpLslReportDetails.showProgressView("玩命加载中...");
        // Retrying from the error or empty view shows progress again and repeats the detail
        // request.
        mNhpLslReportDetails.setErrorAndEmptyAction(view -> {
            mNhpLslReportDetails.showProgressView("重新加载...");
            loadDetails();
        });
        // This first load sends a request only if newHouseManages already exists, because
        // loadDetails skips the call while it is null.
        loadDetails();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mNhpTvClientNameOne.setOnClickListener(clickListener);
        mNhpTvPhoneOne.setOnClickListener(clickListener);
        mNhpTvClientNameTwo.setOnClickListener(clickListener);
        mNhpTvPhoneTwo.setOnClickListener(clickListener);
        mNhpTvClientNameThree.setOnClickListener(clickListener);
        mNhpTvPhoneThree.setOnClickListener(clickListener);
        mNhpTvAgentNameOne.setOnClickListener(clickListener);
        mNhpTvAgentPhone.setOnClickListener(clickListener);
        mNhpTvLookDepartment.setOnClickListener(clickListener);
        mNhpTvLookDepartmentHz.setOnClickListener(clickListener);
    }

    @Override
    public void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object data) {
                // One callback serves both requests, so the URL decides how data is cast; any
                // other URL is ignored.
                switch (url) {
                    case URLConstants.GET_REPORT_DETAILS:
                        // The WeChat button is revealed only after details load, so its request
                        // always has a loaded report behind it.
                        if (staffType == 1)
                            mRightTextView.setVisibility(View.VISIBLE);
                        setData((ReportDetailsModel) data);
                        mNhpLslReportDetails.showContentView();
                        break;
                    case URLConstants.GET_WX_REPORT_CONTENT:
                        SysAlertDialog.cancelLoadingDialog();
                        WXReportContentModel bean = (WXReportContentModel) data;
                        // The WeChat text goes to sendReport, which asks for confirmation before
                        // it touches the clipboard.
                        sendReport(bean.getWechatDesc());
                        break;
                }
            }

            @Override
            public void onFailure(String url, Object data) {
                switch (url) {
                    case URLConstants.GET_REPORT_DETAILS:
                        // The failure message becomes the error view's text; the action set in
                        // initView retries from there.
                        mNhpLslReportDetails.showErrorView((String) data);
                        break;
                    case URLConstants.GET_WX_REPORT_CONTENT:
                        SysAlertDialog.cancelLoadingDialog();
                        toast((String) data);
                        break;
                }
            }

            @Override
            public void onProgress(String url, int written) {

            }
        };
        if (newHouseManages == null)
            newHouseManages = new NewHouseManages();
        // Binds the manager to this activity and this callback, so both request types report back
        // here.
        newHouseManages.initlize(this, requestCallback);
    }

    private void sendReport(String content) {
        // Shows a dialog with an empty title and cancel and send labels. The SelectUtils callback
        // copies the content as plain text and then tries to open WeChat, so the text stays on the
        // clipboard even when WeChat is absent.
        TestDialog.getPublilcTest(this, "", "打开微信粘贴发送", "取消", "发送", new SelectUtils() {
            @Override
            public void getData(Object object) {
                ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text",content);
                clip.setPrimaryClip(mClipData);
                isApkInstalled();
            }
        });
    }

    /**
     * Requests details for autoid; the answer arrives in the callback under GET_REPORT_DETAILS.
     */
    private void loadDetails() {
        if (newHouseManages != null)
            newHouseManages.getReportDetation(autoid);
    }

    /**
     * Stores the model first so the click listener can read it, then fills every view. Visibility
     * is set on both branches so that repeated calls leave each view matching the latest model.
     */
    private void setData(ReportDetailsModel reportData) {
        this.reportData = reportData;
        mNhpTvTitle.setText(reportData.getBuildname());
        mNhpTvClientNameOne.setText(reportData.getCusname1());
        mNhpTvPhoneOne.setText(reportData.getCustel1());
        // The second customer pair shows only when both name and phone are non-empty; a name with
        // no phone hides the whole pair.
        if (TextUtils.isEmpty(reportData.getCusname2()) || TextUtils.isEmpty(reportData.getCustel2())) {
            mNhpTvClientNameTwo.setVisibility(View.GONE);
            mNhpTvPhoneTwo.setVisibility(View.GONE);
        } else {
            mNhpTvClientNameTwo.setText(reportData.getCusname2());
            mNhpTvPhoneTwo.setText(reportData.getCustel2());
            mNhpTvClientNameTwo.setVisibility(View.VISIBLE);
            mNhpTvPhoneTwo.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(reportData.getCusname3()) || TextUtils.isEmpty(reportData.getCustel3())) {
            mNhpTvClientNameThree.setVisibility(View.GONE);
            mNhpTvPhoneThree.setVisibility(View.GONE);
        } else {
            mNhpTvClientNameThree.setText(reportData.getCusname3());
            mNhpTvPhoneThree.setText(reportData.getCustel3());
            mNhpTvClientNameThree.setVisibility(View.VISIBLE);
            mNhpTvPhoneThree.setVisibility(View.VISIBLE);
        }
        mNhpTvAgentNameOne.setText(reportData.getCreatename());
        mNhpTvAgentPhone.setText(reportData.getEmplPhone());
        mNhpTvHouseType.setText(RichTextStringUtils.getBuilder("物业类型：", this).append(reportData.getWylx()).setTextColor(R.color.text_black).create());
        mNhpTvReportedToDate.setText(RichTextStringUtils.getBuilder("报备日期：", this).append(reportData.getCreatetime()).setTextColor(R.color.text_black).create());
        mNhpTvCooperationAgent.setText(reportData.getEmplname());
        // The department button shows only when there is a creating department for its dialog to
        // display.
        if (!TextUtils.isEmpty(this.reportData.getCreateDept())) {
            mNhpTvLookDepartment.setVisibility(View.VISIBLE);
        } else {
            mNhpTvLookDepartment.setVisibility(View.GONE);
        }
        List<ReportDetailsModel.EmplListBean> emplList = reportData.getEmplList();
        // The summary button needs a non-empty employee list; both null and empty hide it.
        if (emplList != null && emplList.size() > 0)
            mNhpTvLookDepartmentHz.setVisibility(View.VISIBLE);
        else mNhpTvLookDepartmentHz.setVisibility(View.GONE);
        mNhpTvCompany.setText("渠道公司：" + reportData.getCompanyName());
        // The agent message row is hidden when there is no message, instead of showing just the
        // label.
        if (!TextUtils.isEmpty(reportData.getMessage())) {
            mNhpTvLeaveAMessage.setText("经纪人留言：" + reportData.getMessage());
            mNhpTvLeaveAMessage.setVisibility(View.VISIBLE);
        } else mNhpTvLeaveAMessage.setVisibility(View.GONE);
        // A null record list leaves the adapter's current list unchanged.
        List<ReportDetailsModel.recordsBean> records = reportData.getRecords();
        if (records != null)
            mAdapter.setmList(records);
    }

    //type 为 1 时复制的是客户姓名，否则是电话
    private void getCopy(int type, String content) {
        // Null or empty content is skipped without a toast, so blank fields copy nothing.
        if (TextUtils.isEmpty(content))
            return;
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        cmb.setPrimaryClip(clipData);
        if (type == 1) {
            toast("客户：" + content + " 已复制到剪切板");
        } else {
            toast("电话：" + content + " 已复制到剪切板");
        }
    }

    //判断微信是否存在
    public void isApkInstalled(){
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. In that case nothing opens and no message is shown.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (launchIntent != null){
            //跳到微信
            startActivity(launchIntent);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_report_details;
    }
}
