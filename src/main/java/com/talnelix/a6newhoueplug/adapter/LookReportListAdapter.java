/*
 * Shows a list of client reports. Each row has the building name, up to three client name and
 * phone pairs, the agent, property type, report date and channel company. Tapping a client name,
 * client phone or agent name copies that value through getCopy, which toasts what was copied.
 * Tapping the agent phone hands it to ToolUtils.getDialPhone. Tapping elsewhere on the row passes
 * the whole report to the optional SelectUtils callback.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * 查看报备列表适配器
 */
public class LookReportListAdapter extends CommonRecycleViewAdapter<MyReportListModel> {
    private Activity activity;
    /**
     * Optional receiver for row taps. It is read at click time, so it may be set after binding,
     * and taps are ignored while it is null.
     */
    private SelectUtils selectUtils;

    public LookReportListAdapter(Activity activity) {
        super(activity, R.layout.nhp_item_look_report_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final MyReportListModel bean) {
        LinearLayout nhpReportListItem = (LinearLayout) helper.getView(R.id.nhp_report_list_item);
        TextView nhpTvTitle = (TextView) helper.getView(R.id.nhp_tv_title);
        TextView nhpTvClientNameOne = (TextView) helper.getView(R.id.nhp_tv_client_name_one);
        TextView nhpTvPhoneOne = (TextView) helper.getView(R.id.nhp_tv_phone_one);
        TextView nhpTvClientNameTwo = (TextView) helper.getView(R.id.nhp_tv_client_name_two);
        TextView nhpTvPhoneTwo = (TextView) helper.getView(R.id.nhp_tv_phone_two);
        TextView nhpTvClientNameThree = (TextView) helper.getView(R.id.nhp_tv_client_name_three);
        TextView nhpTvPhoneThree = (TextView) helper.getView(R.id.nhp_tv_phone_three);
        TextView nhpTvAgentName = (TextView) helper.getView(R.id.nhp_tv_agent_name);
        TextView nhpTvAgentPhone = (TextView) helper.getView(R.id.nhp_tv_agent_phone);
        TextView nhpTvHouseType = (TextView) helper.getView(R.id.nhp_tv_house_type);
        TextView nhpTvReportedToDate = (TextView) helper.getView(R.id.nhp_tv_reported_to_date);
        TextView nhpTvChannelsForTheCompany = (TextView) helper.getView(R.id.nhp_tv_channels_for_the_company);

        nhpTvTitle.setText(bean.getBuildname());
        nhpTvClientNameOne.setText(bean.getCusname1());
        nhpTvPhoneOne.setText(bean.getCustel1());
        // Shows the second pair only when the second client name is non-empty; the phone then
        // shows even if it is empty. The else branch hides both, so a recycled row never shows
        // another report's pair.
        if (!TextUtils.isEmpty(bean.getCusname2()) && !TextUtils.isEmpty(bean.getCusname2())){
            nhpTvClientNameTwo.setText(bean.getCusname2());
            nhpTvPhoneTwo.setText(bean.getCustel2());
            nhpTvClientNameTwo.setVisibility(View.VISIBLE);
            nhpTvPhoneTwo.setVisibility(View.VISIBLE);
        }else {
            nhpTvClientNameTwo.setVisibility(View.GONE);
            nhpTvPhoneTwo.setVisibility(View.GONE);
        }
        // Applies the same rule to the third client: visible only when its name is non-empty,
        // hidden otherwise.
        if (!TextUtils.isEmpty(bean.getCusname3()) && !TextUtils.isEmpty(bean.getCusname3())){
            nhpTvClientNameThree.setText(bean.getCusname3());
            nhpTvPhoneThree.setText(bean.getCustel3());
            nhpTvClientNameThree.setVisibility(View.VISIBLE);
            nhpTvPhoneThree.setVisibility(View.VISIBLE);
        }else {
            nhpTvClientNameThree.setVisibility(View.GONE);
            nhpTvPhoneThree.setVisibility(View.GONE);
        }
        nhpTvAgentName.setText(bean.getCreatename());
        nhpTvAgentPhone.setText(bean.getEmplPhone());
        // Puts each label prefix into the text itself, e.g. property type X shows as "物业类型：X".
        nhpTvHouseType.setText("物业类型：" + bean.getWylx());
        nhpTvReportedToDate.setText("报备日期：" + bean.getCreatetime());
        nhpTvChannelsForTheCompany.setText("渠道公司：" + bean.getCompanyName());

        // One listener is shared by eight views and tells them apart by view id. It reads values
        // from the bean captured in this bind. Copy type 1 marks a name and 2 a phone, which only
        // changes the toast wording. The agent phone goes to ToolUtils instead of being copied.
        View.OnClickListener viewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) { // 判断传过来的整数
                    case R.id.nhp_tv_client_name_one: // 客户一
                        getCopy(1,bean.getCusname1());
                        break;
                    case R.id.nhp_tv_phone_one: // 电话一
                        getCopy(2,bean.getCustel1());
                        break;
                    case R.id.nhp_tv_client_name_two: // 客户二
                        getCopy(1,bean.getCusname2());
                        break;
                    case R.id.nhp_tv_phone_two: // 电话二
                        getCopy(2,bean.getCustel2());
                        break;
                    case R.id.nhp_tv_client_name_three: // 客户三
                        getCopy(1,bean.getCusname3());
                        break;
                    case R.id.nhp_tv_phone_three: // 电话三
                        getCopy(2,bean.getCustel3());
                        break;
                    case R.id.nhp_tv_agent_name: // 经纪人姓名
                        getCopy(1,bean.getCreatename());
                        break;
                    case R.id.nhp_tv_agent_phone: // 经纪人电话
                        ToolUtils.getInstance().getDialPhone(activity,bean.getEmplPhone());
                        break;
                }
            }
        };
        nhpTvClientNameOne.setOnClickListener(viewClick);
        nhpTvPhoneOne.setOnClickListener(viewClick);
        nhpTvClientNameTwo.setOnClickListener(viewClick);
        nhpTvPhoneTwo.setOnClickListener(viewClick);
        nhpTvClientNameThree.setOnClickListener(viewClick);
        nhpTvPhoneThree.setOnClickListener(viewClick);
        nhpTvAgentName.setOnClickListener(viewClick);
        nhpTvAgentPhone.setOnClickListener(viewClick);

        // A row tap passes the whole report model, not a single field. Taps on the eight child
        // views above go to their own listener instead.
        nhpReportListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectUtils != null) {
                    selectUtils.getData(bean);
                }
            }
        });
    }

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }

    /**
     * 复制方法
     *
     * @param copyType
     * @param strings
     */
    private void getCopy( int copyType, String strings) {
        // Copies nothing and shows no toast for empty or null values.
        if (TextUtils.isEmpty(strings)) {
            return;
        }
        ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Service.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", strings);
        mClipboardManager.setPrimaryClip(mClipData);
        // Any copyType other than 1 uses the phone wording, e.g. getCopy(2, "123") toasts "电话：123
        // 已复制到剪切板".
        if (copyType==1){
            Toast.makeText(activity, "客户：" + strings + " 已复制到剪切板", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(activity, "电话：" + strings + " 已复制到剪切板", Toast.LENGTH_SHORT).show();
        }
    }
}
