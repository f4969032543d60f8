/*
 * Runs the screen for editing an existing new-house report: it loads the report, lets the user
 * change its fields and customers, and submits the changed report. Loading runs as a chain of
 * three requests on one NewHouseManages instance, with the stage kept in upoladingStart. Each
 * response handler stores its lookup lists and calls loadDetails for the next stage, and the last
 * stage fills the form through setData. The fullPhone flag, set from the server and the
 * report-type switch, decides whether phone fields are masked as first three digits, "****", then
 * last four. It is read by the text watchers, the masking helpers and the phone check in confirm.
 * Pickers for area, customer type, payment method and sex share one selectType() dialog method,
 * and the shared selectType field picks which list it shows.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.AgainPeportModel;
import com.talnelix.a6newhoueplug.model.DistrctSelectEntity;
import com.talnelix.a6newhoueplug.model.OnSiteListModel;
import com.talnelix.a6newhoueplug.model.putonrecords.AddPutOnRecordsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.NewHousePropertyTypeModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PutOnRecordsFiltrateModel;
import com.talnelix.a6newhoueplug.model.putonrecords.SexModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.a6newhoueplug.view.area.DistrictSelectView;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.mode.PublicUserInfoModel;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.ExpandableTextView;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.AppConfig;
import com.talnelix.library.utils.DateTimeUtils;
import com.talnelix.library.utils.DevelopLog;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.loader.p.PluginProviderClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @describe: 修改报备
 */
public class AgainReportActivity extends BaseActivity {
    /**
     * Swaps between progress, error and content views while the three-stage load runs; its
     * error/empty action restarts loading at the stage that failed.
     */
    private LoadStateLayout mNhpLslAgainReport;
    private TextView mTvProjectName;
    private LinearLayout mNhpLlReportType;
    /**
     * Checked means masked reporting (fullPhone 0) and unchecked means full-number reporting
     * (fullPhone 1); the stage-one response sets it from the server value.
     */
    private Switch mNhpSReportType;
    private LinearLayout mNhpLlPhoneTest;
    private TextView mTvOnSite;
    private ImageView mNhpTvPhone;
    private LinearLayout mLlHouseType;
    private TextView mTvHouseType;
    private LinearLayout mLlSelectTime;
    private TextView mTvTime;
    private EditText mTvArea;
    private ImageView mLlArea;
    private ExtEditText mEtLicensePlateNumber;
    private TextView mTvChannelsForTheCompany;
    private EditText mEtCustomerNameOne;
    private EditText mEtCustomerCallsOne;
    private EditText mEtCustomerNameTwo;
    private EditText mEtCustomerCallsTwo;
    private EditText mEtCustomerNameThree;
    private EditText mEtCustomerCallsThree;
    private TextView mTvAgentName;
    private TextView mTvAgentPhone;
    private TextView mTvAgentDepartment;
    private Button mBtnConfirm;

    private LinearLayout mLlBuild;
    private LinearLayout mLlSelectOnSite;
    private ImageView mTvAddCustomerCallsOne;
    private ImageView mTvAddCustomerCallsTwo;
    private ImageView mTvAddCustomerCallsThree;
    private ExpandableTextView mTvAttention;
    private TextView mTvMessageNumber;
    private LinearLayout mNhpLlCusType;
    private TextView mNhpTvCusType;
    private LinearLayout mNhpLlPayType;
    private TextView mNhpTvPayType;
    private ExtEditText mNhpEetMessage;
    private EditText mEtCustomerCardOne;
    private LinearLayout mLlCustomerSexOne;
    private TextView mTvCustomerSexOne;
    private EditText mEtCustomerCardTwo;
    private LinearLayout mLlCustomerSexTwo;
    private TextView mTvCustomerSexTwo;
    private EditText mEtCustomerCardThree;
    private LinearLayout mLlCustomerSexThree;
    private TextView mTvCustomerSexThree;

    /**
     * Building id from the "BUILD_ID" extra; it is sent with the first load request and with the
     * submit, and an empty value blocks the pickers and confirm().
     */
    private String buildId;
    private String buildName;
    private NewHouseManages newHouseManages;
    private OnHttpRequestCallback requestCallback;
    /**
     * Building data from the first load stage; setData returns without filling anything while this
     * is still null, because it takes the building name and notice text from here.
     */
    private NewHousePropertyTypeModel newHousePropertyTypeModel;
    private List<String> houseType;
    private List<OnSiteListModel> onSiteList;
    private List<PublickValueModel> customerPurpose;
    private List<PublickValueModel> paymentMethod;
    /**
     * Area tree for DistrictSelectView, built from the filter response: one top-level "地区" node
     * over parent districts and their children.
     */
    private List<DistrctSelectEntity> areaList;
    private List<SexModel> sex;

    /**
     * Id of the report being edited, from the "AUTO_ID" extra; it is used to load the report and
     * again to submit the change.
     */
    private String autoId = "";
    private String seletctHouseType = ""; //选择的物业类型
    /**
     * Id of the report's on-site staff member, copied from the loaded report; it can't be changed
     * on this screen but must be non-empty for confirm() to submit.
     */
    private String zcid = "";
    /**
     * On-site staff phone found in setData, dialled when the phone icon is tapped.
     */
    private String phone = "";
    /**
     * Expected visit time that is sent on submit; it changes only when the date picker returns a
     * time that is not in the past.
     */
    private String arrivetime = "";
    /**
     * Chooses the dialog that selectType() opens: 0 area, 1 customer type, 2 payment method, 3
     * sex. It is set just before each call.
     */
    private int selectType = 0; //区域
    private int dialogType = 0;
    /**
     * Load stage: 0 requests building data, 1 requests the init/filter data, 2 requests the report
     * itself. Success handlers advance it, so a retry resumes at the stage that failed.
     */
    private int upoladingStart = 0;
    /**
     * Which customer (1, 2 or 3) the sex dialog writes to; it is set in selectSex before the
     * dialog opens and read later in the dialog callback.
     */
    private int selectSexType = 1;
    /**
     * Also drives the masking: setEncryptionPhone, getIsPhone and the phone watchers act only
     * while this is 0.
     */
    private int fullPhone;//全号报备  0 否  1 是
    /**
     * Value ids (not display names) of the chosen customer type and payment method; confirm()
     * refuses to submit while either is empty.
     */
    private String customerPurposeId;
    private String paymentMethodId;
    /**
     * Sex value ids for customers 1 to 3 as returned by the sex list; getSex maps them back to
     * names for display.
     */
    private String sexOne = "";
    private String sexTwo = "";
    private String sexThree = "";

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_again_report;
    }

    /**
     * Reads the intent extras, binds every view, pre-fills customer 1 from the caller, fills the
     * agent block from the logged-in user, wires the message counter and the report-type switch,
     * then starts the load chain.
     */
    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("修改报备");
        // The two ids must come from the caller; everything loaded afterwards is keyed by them.
        buildId = getIntent().getStringExtra("BUILD_ID");
        autoId = getIntent().getStringExtra("AUTO_ID");
        mNhpLslAgainReport = findViewById(R.id.nhp_lsl_again_report);
        mTvProjectName = findViewById(R.id.tv_project_name);
        mNhpLlReportType = findViewById(R.id.nhp_ll_report_type);
        mNhpSReportType = findViewById(R.id.nhp_s_report_type);
        mNhpLlPhoneTest = findViewById(R.id.nhp_ll_phone_test);
        mTvOnSite = findViewById(R.id.tv_on_site);
        mNhpTvPhone = findViewById(R.id.nhp_tv_phone);

        mLlHouseType = findViewById(R.id.ll_house_type);
        mTvHouseType = findViewById(R.id.tv_house_type);
        mLlSelectTime = findViewById(R.id.ll_select_time);
        mTvTime = findViewById(R.id.tv_time);
        mTvArea = findViewById(R.id.tv_area);
        mLlArea = findViewById(R.id.ll_area);
        mEtLicensePlateNumber = findViewById(R.id.et_license_plate_number);
        mTvChannelsForTheCompany = findViewById(R.id.tv_channels_for_the_company);
        mEtCustomerNameOne = findViewById(R.id.et_customer_name_one);
        mEtCustomerCallsOne = findViewById(R.id.et_customer_calls_one);
        mEtCustomerNameTwo = findViewById(R.id.et_customer_name_two);
        mEtCustomerCallsTwo = findViewById(R.id.et_customer_calls_two);
        mEtCustomerNameThree = findViewById(R.id.et_customer_name_three);
        mEtCustomerCallsThree = findViewById(R.id.et_customer_calls_three);
        mTvAgentName = findViewById(R.id.tv_agent_name);
        mTvAgentPhone = findViewById(R.id.tv_agent_phone);
        mTvAgentDepartment = findViewById(R.id.tv_agent_department);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        mLlBuild = findViewById(R.id.ll_build);
        mLlSelectOnSite = findViewById(R.id.ll_select_on_site);
        mTvAddCustomerCallsOne = findViewById(R.id.tv_add_customer_calls_one);
        mTvAddCustomerCallsTwo = findViewById(R.id.tv_add_customer_calls_two);
        mTvAddCustomerCallsThree = findViewById(R.id.tv_add_customer_calls_three);
        mTvAttention = findViewById(R.id.tv_attention);
        mTvMessageNumber = findViewById(R.id.tv_message_number);
        mNhpLlCusType = findViewById(R.id.nhp_ll_cus_type);
        mNhpTvCusType = findViewById(R.id.nhp_tv_cus_type);
        mNhpLlPayType = findViewById(R.id.nhp_ll_pay_type);
        mNhpTvPayType = findViewById(R.id.nhp_tv_pay_type);
        mNhpEetMessage = findViewById(R.id.nhp_eet_message);
        mEtCustomerCardOne = findViewById(R.id.et_customer_card_one);
        mLlCustomerSexOne = findViewById(R.id.ll_customer_sex_one);
        mTvCustomerSexOne = findViewById(R.id.tv_customer_sex_one);
        mEtCustomerCardTwo = findViewById(R.id.et_customer_card_two);
        mLlCustomerSexTwo = findViewById(R.id.ll_customer_sex_two);
        mTvCustomerSexTwo = findViewById(R.id.tv_customer_sex_two);
        mEtCustomerCardThree = findViewById(R.id.et_customer_card_three);
        mLlCustomerSexThree = findViewById(R.id.ll_customer_sex_three);
        mTvCustomerSexThree = findViewById(R.id.tv_customer_sex_three);
        //传入的客户姓名和电话填入客户1
        String name = getIntent().getStringExtra("NAME");
        // Name and phone from the caller are applied only when both are non-empty. The loaded
        // report later overwrites customer 1 through setData.
        String phone = getIntent().getStringExtra("PHONE");
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            mEtCustomerNameOne.setText(name);
            mEtCustomerCallsOne.setText(phone);
        }
        // Keeps the "n/400" counter under the message box in step with its text; only
        // afterTextChanged does any work.
        mNhpEetMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole current text rather than the change, so pasting or deleting
                // gives the right total, e.g. "hello" shows "5/400" and an empty box shows
                // "0/400".
                Editable editable = mNhpEetMessage.getText();
                if (!TextUtils.isEmpty(editable)) {
                    int len = editable.length();
                    mTvMessageNumber.setText(len + "/400");
                } else {
                    mTvMessageNumber.setText("0/400");
                }
            }
        });
        // The channel company and agent fields are display-only and come from the stored user
        // profile; if no profile is stored they stay as laid out.
        PublicUserInfoModel userInfoModel = AppConfig.getInstance().getPublicUserInfoModel();
        if (userInfoModel != null) {
            mTvChannelsForTheCompany.setText(userInfoModel.getCompanyName());
            mTvAgentName.setText(userInfoModel.getEmplName());
            mTvAgentPhone.setText(userInfoModel.getUserPhone());
            mTvAgentDepartment.setText(userInfoModel.getDeptname());
        }
        // Switching mode changes both what can be typed and what is already in the three phone
        // fields.
        mNhpSReportType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Masked mode: fullPhone is set to 0 first, because setEncryptionPhone does
                // nothing unless it is 0, and '*' is added to the allowed keys so "138****5678"
                // can be typed.
                if (b) {
                    fullPhone = 0;
                    mEtCustomerCallsOne.setKeyListener(DigitsKeyListener.getInstance("0123456789*"));
                    mEtCustomerCallsTwo.setKeyListener(DigitsKeyListener.getInstance("0123456789*"));
                    mEtCustomerCallsThree.setKeyListener(DigitsKeyListener.getInstance("0123456789*"));
                    setEncryptionPhone(mEtCustomerCallsOne);
                    setEncryptionPhone(mEtCustomerCallsTwo);
                    setEncryptionPhone(mEtCustomerCallsThree);
                    // The phone-format hint row is shown only in masked mode.
                    mNhpLlPhoneTest.setVisibility(View.VISIBLE);
                } else {
                    // Full mode: the '*' characters are stripped first, e.g. "138****5678" becomes
                    // "1385678", and then only digits are allowed for typing.
                    fullPhone = 1;
                    setFullPhone(mEtCustomerCallsOne);
                    setFullPhone(mEtCustomerCallsTwo);
                    setFullPhone(mEtCustomerCallsThree);
                    mEtCustomerCallsOne.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    mEtCustomerCallsTwo.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    mEtCustomerCallsThree.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    mNhpLlPhoneTest.setVisibility(View.GONE);
                }
            }
        });
        // Shows the progress view before the first request; the success handler for the report
        // switches to the content view.
        mNhpLslAgainReport.showProgressView("玩命加载中...");
        // Retry re-enters loadDetails with the current stage, so stages that already succeeded are
        // not requested again.
        mNhpLslAgainReport.setErrorAndEmptyAction(v -> {
            mNhpLslAgainReport.showProgressView("重新加载...");
            loadDetails();
        });
        loadDetails();
    }

    private void loadDetails() {
        // Sends the request for the current stage; if initHttp has not yet created
        // newHouseManages, nothing is sent. Each stage's success handler calls back here after
        // advancing upoladingStart.
        if (newHouseManages != null) {
            //依次请求物业类型、初始化数据、报备详情
            if (upoladingStart == 0) {
                newHouseManages.getNewHouseType(buildId);
            } else if (upoladingStart == 1) {
                newHouseManages.getNewHouseInit();
            } else {
                newHouseManages.getAgainReport(autoId);
            }
        }
    }

    /**
     * Lets the user fill customer 1, 2 or 3 from the phone contacts or from the new-house private
     * client list. The customer number picks the request code that onActivityResult uses to know
     * which fields to fill.
     */
    private void selectClient(final int type) {
        SysAlertDialog.showListviewAlertMenu(this, "请选择", new String[]{"通讯录", "新房私客"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the contacts picker, which asks for phone entries; codes 1005, 1006
                // and 1007 stand for customers 1, 2 and 3.
                if (which == 0) {
                    if (type == 1) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 1005);
                    } else if (type == 2) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 1006);
                    } else if (type == 3) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 1007);
                    }
                } else {
                    // Item 1 opens NewHouseSourceActivity with TYPE 1; codes 1008, 1009 and 1010
                    // stand for customers 1, 2 and 3.
                    if (type == 1) {
                        Intent intent = new Intent(AgainReportActivity.this, NewHouseSourceActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivityForResult(intent, 1008);
                    } else if (type == 2) {
                        Intent intent = new Intent(AgainReportActivity.this, NewHouseSourceActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivityForResult(intent, 1009);
                    } else if (type == 3) {
                        Intent intent = new Intent(AgainReportActivity.this, NewHouseSourceActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivityForResult(intent, 1010);
                    }
                }
            }
        });
    }

    /**
     * 选择性别
     *
     * @param type
     */
    private void selectSex(int type) {
        // The customer number is stored before the building check, then read by the sex dialog
        // callback.
        selectSexType = type;
        if (TextUtils.isEmpty(buildId)) {
            toast("请选择楼盘");
            return;
        }
        //性别
        selectType = 3;
        // Sets the shared selector to 3 so selectType() opens the sex list.
        selectType();
    }

    @Override
    public void initData() {

    }

    /**
     * Routes every tappable row to clickListener and adds one masking watcher to each of the three
     * customer phone fields.
     */
    @Override
    public void initListener() {
        mLlHouseType.setOnClickListener(clickListener);
        mLlSelectTime.setOnClickListener(clickListener);
        mLlArea.setOnClickListener(clickListener);
        mBtnConfirm.setOnClickListener(clickListener);
        mLlBuild.setOnClickListener(clickListener);
        mLlSelectOnSite.setOnClickListener(clickListener);
        mTvAddCustomerCallsOne.setOnClickListener(clickListener);
        mTvAddCustomerCallsTwo.setOnClickListener(clickListener);
        mTvAddCustomerCallsThree.setOnClickListener(clickListener);
        mNhpTvPhone.setOnClickListener(clickListener);
        mNhpLlCusType.setOnClickListener(clickListener);
        mNhpLlPayType.setOnClickListener(clickListener);
        mLlCustomerSexOne.setOnClickListener(clickListener);
        mLlCustomerSexTwo.setOnClickListener(clickListener);
        mLlCustomerSexThree.setOnClickListener(clickListener);
        // Masks customer 1's phone while typing in masked mode, but leaves single-character
        // deletions alone so backspace can work through the text.
        mEtCustomerCallsOne.addTextChangedListener(new TextWatcher() {
            // Net change of the last edit: characters removed minus characters added.
            private int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DevelopLog.e("report_dev", "-start--" + start + "--count---" + count + "--after---" + after);
                // beforeTextChanged's count is the number of characters about to be replaced.
                this.length = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DevelopLog.e("report_dev", "-start--" + start + "--count---" + count + "--before---" + before);
                // onTextChanged's count is the number of characters added, so a single backspace
                // leaves 1 - 0 = 1 and typing one digit leaves 0 - 1 = -1.
                length = length - count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fullPhone == 0) {
                    // Only a one-character deletion skips masking; any other edit, including the
                    // setText inside setPhone, runs setPhone again, and setPhone's equality check
                    // ends that repeat.
                    if (length != 1) {
                        setPhone(mEtCustomerCallsOne);
                    }
                }
            }
        });
        // Same masking rule as customer 1, for customer 2's phone.
        mEtCustomerCallsTwo.addTextChangedListener(new TextWatcher() {
            private int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DevelopLog.e("report_dev", "-start--" + start + "--count---" + count + "--after---" + after);
                this.length = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DevelopLog.e("report_dev", "-start--" + start + "--count---" + count + "--before---" + before);
                length = length - count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fullPhone == 0) {
                    if (length != 1) {
                        setPhone(mEtCustomerCallsTwo);
                    }
                }
            }
        });
        // Same masking rule as customer 1, for customer 3's phone.
        mEtCustomerCallsThree.addTextChangedListener(new TextWatcher() {
            private int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DevelopLog.e("report_dev", "-start--" + start + "--count---" + count + "--after---" + after);
                this.length = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DevelopLog.e("report_dev", "-start--" + start + "--count---" + count + "--before---" + before);
                length = length - count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fullPhone == 0) {
                    if (length != 1) {
                        setPhone(mEtCustomerCallsThree);
                    }
                }
            }
        });
    }

    /**
     * Builds the callback that moves the load chain forward and handles submit results, then ties
     * it to the NewHouseManages instance used by every request on this screen.
     */
    @Override
    public void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object result) {
                // Responses are told apart by their request URL constant.
                switch (url) {
                    case URLConstants.GET_AGAIN_REPORT://报备信息
                        // Last load stage: the report fills the form and the content view is
                        // shown.
                        AgainPeportModel againPeportModel = (AgainPeportModel) result;
                        setData(againPeportModel);
                        mNhpLslAgainReport.showContentView();
                        break;
                    case URLConstants.GET_NEW_HOUSE_TYPE://根据buildid查询楼盘信息
                        // Stage one: stores the on-site staff list and property types, moves to
                        // stage 1 and requests the next stage.
                        SysAlertDialog.cancelLoadingDialog();
                        newHousePropertyTypeModel = (NewHousePropertyTypeModel) result;

                        onSiteList = newHousePropertyTypeModel.getZcs();
                        houseType = newHousePropertyTypeModel.getWylx();
                        upoladingStart = 1;
                        // The server decides the reporting mode. Full-number mode hides the switch
                        // so it can't be changed back; otherwise the switch is shown and checked.
                        fullPhone = newHousePropertyTypeModel.getFullPhone();
                        if (fullPhone == 1) {
                            // setChecked fires the switch listener when the state changes, which
                            // applies the matching key listeners and text conversion.
                            mNhpSReportType.setChecked(false);
                            mNhpLlReportType.setVisibility(View.GONE);
                        } else {
                            mNhpSReportType.setChecked(true);
                            mNhpLlReportType.setVisibility(View.VISIBLE);
                        }
                        // Sends the stage-1 request now that the stage has moved on.
                        loadDetails();
                        break;
                    case URLConstants.GET_UPT_ON_RECORDS_FILTRATE:
                        // Stage two: stores the customer-type, payment, sex and area lists, which
                        // setData later uses to turn stored ids into names.
                        PutOnRecordsFiltrateModel putOnRecordsFiltrateModel = (PutOnRecordsFiltrateModel) result;
                        customerPurpose = putOnRecordsFiltrateModel.getCustomerPurpose();
                        paymentMethod = putOnRecordsFiltrateModel.getPaymentMethod();
                        sex = putOnRecordsFiltrateModel.getSex();
                        List<PublickAreaDistrictsModel> areasList = putOnRecordsFiltrateModel.getAreaDistrict();
                        // The area tree is built only when none exists yet, so a retry does not
                        // add a second copy.
                        if (areaList == null || areaList.size() <= 0) {
                            areaList = new ArrayList<>();
                            DistrctSelectEntity one = new DistrctSelectEntity();
                            one.setArea_name("地区");
                            List<DistrctSelectEntity.ListBeanXX> xxList = new ArrayList<>();
                            // Example: parents [不限, A(不限, a1, a2), B] become 地区 → [A → [a1, a2],
                            // B]. Entries named "不限" are dropped at both levels.
                            for (int i = 0; i < areasList.size(); i++) {
                                PublickAreaDistrictsModel areasModel = areasList.get(i);
                                if (TextUtils.equals(areasModel.getParentName(), "不限")) {
                                    continue;
                                }
                                DistrctSelectEntity.ListBeanXX xx = new DistrctSelectEntity.ListBeanXX();
                                xx.setArea_name(areasModel.getParentName());
                                List<PublickAreaDistrictsModel.ChildrenListBean> childrenListBeans = areasModel.getChildrenList();
                                // A parent with no children list gets no child list of its own, so
                                // the area dialog stops at the second level for it.
                                if (childrenListBeans != null) {
                                    List<DistrctSelectEntity.ListBeanX> two = new ArrayList<>();
                                    for (int j = 0; j < childrenListBeans.size(); j++) {
                                        PublickAreaDistrictsModel.ChildrenListBean childrenListBean = childrenListBeans.get(j);
                                        if (TextUtils.equals(childrenListBean.getChildrenName(), "不限")) {
                                            continue;
                                        }
                                        DistrctSelectEntity.ListBeanX listBeanX = new DistrctSelectEntity.ListBeanX();
                                        listBeanX.setArea_name(childrenListBean.getChildrenName());
                                        two.add(listBeanX);
                                    }
                                    xx.set_list(two);
                                }
                                xxList.add(xx);
                            }
                            one.set_list(xxList);
                            areaList.add(one);
                        }
                        // Moves to stage 2 so the next request fetches the report.
                        upoladingStart = 2;
                        loadDetails();
                        break;
                    case URLConstants.GET_MODIFICATION_REPORT://修改报备
                        // A successful submit closes the loading dialog, shows the server's
                        // message, and returns RESULT_OK so the caller can refresh.
                        SysAlertDialog.cancelLoadingDialog();
                        toast((String) result);
                        setResult(RESULT_OK, new Intent());
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(String url, Object result) {
                // The failure result is treated as a message string and shown before the
                // URL-specific handling.
                toast((String) result);
                switch (url) {
                    case URLConstants.GET_AGAIN_REPORT:
                        // A failure on any of the three load stages shows the error view; its
                        // retry action resumes at the stage still recorded in upoladingStart.
                        mNhpLslAgainReport.showErrorView((String) result);
                        break;
                    case URLConstants.GET_NEW_HOUSE_TYPE://根据buildid查询楼盘信息
                        mNhpLslAgainReport.showErrorView((String) result);
                        break;
                    case URLConstants.GET_UPT_ON_RECORDS_FILTRATE:
                        mNhpLslAgainReport.showErrorView((String) result);
                        break;
                    case URLConstants.GET_MODIFICATION_REPORT:
                        // A failed submit only closes the loading dialog and leaves the form as it
                        // was, so the user can submit again.
                        SysAlertDialog.cancelLoadingDialog();
                        break;
                }
            }

            @Override
            public void onProgress(String url, int progress) {
            }
        };

        // Reuses the manager if one exists; initlize attaches this screen's callback either way.
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlize(AgainReportActivity.this, requestCallback);
    }

    /**
     * 设置数据
     *
     * @param againPeportModel
     */
    private void setData(AgainPeportModel againPeportModel) {
        // Fills every editable field from the loaded report. Ids for on-site staff, payment,
        // customer type and sex are shown as names by looking them up in the lists from the
        // earlier stages.
        if (newHousePropertyTypeModel == null) {
            return;
        }
        // The building name comes from the stage-one building data, not from the report.
        buildName = newHousePropertyTypeModel.getBuildName();
        mTvProjectName.setText(buildName);
        seletctHouseType = againPeportModel.getWylx();
        mTvHouseType.setText(againPeportModel.getWylx());
        zcid = againPeportModel.getZcid();
        // When the report's zcid matches an on-site staff entry, the name is shown and the dial
        // icon is revealed with that person's phone; with no match the icon keeps its layout
        // visibility.
        if (onSiteList != null) {
            for (int i = 0; i < onSiteList.size(); i++) {
                OnSiteListModel onSiteListModel = onSiteList.get(i);
                if (TextUtils.equals(onSiteListModel.getEmplId(), zcid)) {
                    mTvOnSite.setText(onSiteListModel.getEmplName());
                    phone = onSiteListModel.getEmplPhone();
                    mNhpTvPhone.setVisibility(View.VISIBLE);
                }
            }
        }

        mTvTime.setText(againPeportModel.getArrivetime());
        arrivetime = againPeportModel.getArrivetime();
        mTvArea.setText(againPeportModel.getAreaname());
        mEtLicensePlateNumber.setText(againPeportModel.getCarid());

        // The stored payment id is kept even when no option matches it, so confirm() can still
        // submit it unchanged.
        paymentMethodId = againPeportModel.getPayType();
        if (paymentMethod != null) {
            for (int i = 0; i < paymentMethod.size(); i++) {
                PublickValueModel publickValueModel = paymentMethod.get(i);
                if (TextUtils.equals(publickValueModel.getValue(), paymentMethodId)) {
                    mNhpTvPayType.setText(publickValueModel.getName());
                }
            }
        }
        customerPurposeId = againPeportModel.getCusType();
        if (customerPurpose != null) {
            for (int i = 0; i < customerPurpose.size(); i++) {
                PublickValueModel publickValueModel = customerPurpose.get(i);
                if (TextUtils.equals(publickValueModel.getValue(), customerPurposeId)) {
                    mNhpTvCusType.setText(publickValueModel.getName());
                }
            }
        }

        // The building's notice text is shown only when present; an empty value hides the notice
        // view.
        String redPoint = newHousePropertyTypeModel.getRedPoint();
        if (!TextUtils.isEmpty(redPoint)) {
            mTvAttention.setText(redPoint);
            mTvAttention.setVisibility(View.VISIBLE);
        } else {
            mTvAttention.setVisibility(View.GONE);
        }
        mNhpEetMessage.setText(againPeportModel.getMessage());
        // Setting the phone texts fires the masking watchers, so in masked mode loaded numbers may
        // be rewritten as they arrive.
        mEtCustomerNameOne.setText(againPeportModel.getCusname1());
        mEtCustomerCallsOne.setText(againPeportModel.getCustel1());
        mEtCustomerNameTwo.setText(againPeportModel.getCusname2());
        mEtCustomerCallsTwo.setText(againPeportModel.getCustel2());
        mEtCustomerNameThree.setText(againPeportModel.getCusname3());
        mEtCustomerCallsThree.setText(againPeportModel.getCustel3());
        mEtCustomerCardOne.setText(againPeportModel.getCus1IdCard());
        // Each sex id is kept for submission and shown by name; an id missing from the sex list
        // shows as an empty label.
        sexOne = againPeportModel.getCus1Sex();
        String sexOneName = getSex(sexOne);
        mTvCustomerSexOne.setText(sexOneName);

        mEtCustomerCardTwo.setText(againPeportModel.getCus2IdCard());
        sexTwo = againPeportModel.getCus2Sex();
        String sexTwoName = getSex(sexTwo);
        mTvCustomerSexTwo.setText(sexTwoName);

        mEtCustomerCardThree.setText(againPeportModel.getCus3IdCard());
        sexThree = againPeportModel.getCus3Sex();
        String sexThreeName = getSex(sexThree);
        mTvCustomerSexThree.setText(sexThreeName);
    }

    /**
     * 返回性别名称
     *
     * @param sexid
     * @return
     */
    private String getSex(String sexid) {
        // Linear search of the sex list; with no list or no match the result is "", and if a value
        // occurs twice the later entry's name wins.
        String sexName = "";
        if (sex != null) {
            for (int i = 0; i < sex.size(); i++) {
                String value = sex.get(i).getValue();
                if (TextUtils.equals(sexid, value)) {
                    sexName = sex.get(i).getName();
                }
            }
        }
        return sexName;
    }

    /**
     * One listener for every tappable row, told apart by view id. Building and on-site staff rows
     * only explain that they can't be changed here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_house_type://物业类型
                    // Property types come from the stage-one building data, so the picker needs a
                    // building and a non-empty type list.
                    if (TextUtils.isEmpty(buildId)) {
                        toast("请选择楼盘");
                        return;
                    }
                    if (houseType == null || houseType.size() <= 0) {
                        toast("暂无数据");
                        return;
                    }
                    selectHouseTYpe();
                    break;
                case R.id.ll_select_time://到访时间
                    // Opens a date-time picker that starts at the current date.
                    SysAlertDialog.showAlertDateTimeDialog(AgainReportActivity.this, "选择预计到访时间", DateTimeUtils.getCurrentDate(), "确定", new SysAlertDialog.OnDialogTextClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, String outDate) {
                            // A time that compareDateToCurrentData flags as earlier than now is
                            // rejected, and the previous value stays in place.
                            if (DateTimeUtils.compareDateToCurrentData(outDate)) {
                                toast("不能选择以前时间，请重新设置");
                            } else {
                                mTvTime.setText(outDate);
                                arrivetime = outDate;
                            }
                        }
                    }, "取消", null, true);
                    break;
                case R.id.ll_area://地区
                    // Area picker needs no building check; selectType() only needs the area tree
                    // to exist.
                    selectType = 0;
                    selectType();
                    break;
                case R.id.btn_confirm:
                    confirm();
                    break;

                case R.id.ll_build://修改报备不能修改楼盘
                    toast("修改报备时不能修改楼盘");
                    break;
                case R.id.ll_select_on_site://修改报备不能修改驻场
                    toast("修改报备时不能修改驻场");
                    break;
                // Each add icon passes its customer number so the picked contact lands in the
                // right name and phone fields.
                case R.id.tv_add_customer_calls_one://从通讯录或新房私客选择客户
                    selectClient(1);
                    break;
                case R.id.tv_add_customer_calls_two:
                    selectClient(2);
                    break;
                case R.id.tv_add_customer_calls_three:
                    selectClient(3);
                    break;
                case R.id.nhp_ll_cus_type://客户类型
                    if (TextUtils.isEmpty(buildId)) {
                        toast("请选择楼盘");
                        return;
                    }
                    // Customer type and payment method pickers also need a building; they set the
                    // shared selector before opening the dialog.
                    selectType = 1;
                    selectType();
                    break;
                case R.id.nhp_ll_pay_type://付款方式
                    if (TextUtils.isEmpty(buildId)) {
                        toast("请选择楼盘");
                        return;
                    }
                    selectType = 2;
                    selectType();
                    break;
                case R.id.nhp_tv_phone:
                    // Dials the on-site staff phone found by setData; it is the empty initial
                    // value if no staff member matched.
                    ToolUtils.getInstance().getDialPhone(AgainReportActivity.this, phone);
                    break;
                // Sex rows pass their customer number to selectSex, which stores it for the dialog
                // callback.
                case R.id.ll_customer_sex_one:
                    //选择客户性别
                    selectSex(1);

                    break;
                case R.id.ll_customer_sex_two:
                    //选择客户性别
                    selectSex(2);


                    break;
                case R.id.ll_customer_sex_three:
                    //选择客户性别
                    selectSex(3);


                    break;
            }
        }
    };

    /**
     * Fills a customer's name and phone from either the contacts picker or the private-client
     * screen, chosen by request code, then masks the phone when masked mode is on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no data, such as a cancel, leaves the fields unchanged.
        if (data == null) {
            return;
        }
        DevelopLog.d("========", "返回数据" + "  === " + requestCode + "   " + resultCode);
        // The contacts branch does not look at resultCode; the non-null data is enough to run the
        // query.
        if (requestCode == 1005 || requestCode == 1006 || requestCode == 1007) {
            try {
                getContentResolver();
                Uri uri = data.getData();
                String[] projections = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                // The query goes through the plugin provider client with the plugin context,
                // asking for number then display name, which is why index 0 is the number and
                // index 1 is the name.
                Cursor cursor = PluginProviderClient.query(RePlugin.getPluginContext(),uri, projections, null, null, null);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1).replaceAll(" ", "");
                    // Spaces and dashes are removed, e.g. "+86 138-1234-5678" becomes
                    // "+8613812345678".
                    String number = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
                    // Numbers longer than 11 characters keep their last 11, so the example above
                    // becomes "13812345678".
                    if (number.length() > 11) {
                        number = number.substring(number.length() - 11, number.length());
                    }
                    // When the cursor has several rows, each row overwrites the same fields, so
                    // the last row decides the result.
                    switch (requestCode) {
                        case 1005:
                            mEtCustomerNameOne.setText(name);
                            mEtCustomerCallsOne.setText(number);
                            // Masking runs after setText, so a picked 11-digit number shows as
                            // "138****5678" in masked mode.
                            setEncryptionPhone(mEtCustomerCallsOne);
                            break;
                        case 1006:
                            mEtCustomerNameTwo.setText(name);
                            mEtCustomerCallsTwo.setText(number);
                            setEncryptionPhone(mEtCustomerCallsTwo);
                            break;
                        case 1007:
                            mEtCustomerNameThree.setText(name);
                            mEtCustomerCallsThree.setText(number);
                            setEncryptionPhone(mEtCustomerCallsThree);
                            break;
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //新房私客返回
        if (resultCode == Activity.RESULT_OK) {
            // The private-client screen returns CLIENT_NAME and CLIENT_PHONE, which are used only
            // when it finished with RESULT_OK.
            if (requestCode == 1008 || requestCode == 1009 || requestCode == 1010) {
                String name = data.getStringExtra("CLIENT_NAME");
                String phone = data.getStringExtra("CLIENT_PHONE");
                switch (requestCode) {
                    case 1008:
                        mEtCustomerNameOne.setText(name);
                        mEtCustomerCallsOne.setText(phone);
                        setEncryptionPhone(mEtCustomerCallsOne);
                        break;
                    case 1009:
                        mEtCustomerNameTwo.setText(name);
                        mEtCustomerCallsTwo.setText(phone);
                        setEncryptionPhone(mEtCustomerCallsTwo);
                        break;
                    case 1010:
                        mEtCustomerNameThree.setText(name);
                        mEtCustomerCallsThree.setText(phone);
                        setEncryptionPhone(mEtCustomerCallsThree);
                        break;
                }
            }
        }
    }

    /**
     * Lists the building's property types and stores the chosen one as text; the caller has
     * already checked that the list is not empty.
     */
    private void selectHouseTYpe() {
        String[] items = new String[houseType.size()];
        for (int i = 0; i < houseType.size(); i++) {
            items[i] = houseType.get(i);
        }
        SysAlertDialog.showListviewAlertMenu(AgainReportActivity.this, "选择物业类型", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The type text itself is what confirm() sends as wylx.
                seletctHouseType = houseType.get(which);
                mTvHouseType.setText(seletctHouseType);
            }
        });
    }

    /**
     * 选择地区、客户类型、付款方式或性别
     */
    private void selectType() {
        // Opens the dialog picked by the selectType field; each branch returns with a toast when
        // its list was not loaded.
        if (selectType == 0) {
            //区域
            if (areaList == null || areaList.size() == 0) {
                toast("未获取到地区");
                return;
            }
            // The area picker is a custom dialog anchored at the bottom and stretched to the full
            // screen width.
            final Dialog dialog = new Dialog(AgainReportActivity.this, R.style.Theme_RecorderDialog);
            LayoutInflater inflater = LayoutInflater.from(AgainReportActivity.this);
            final View view = inflater.inflate(
                    R.layout.nhp_dialog_district_select_layout, null);
            dialog.setContentView(view);
            dialog.setTitle("Custom Dialog");
            // 底部显示
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕
            dialogWindow.setAttributes(p);
            dialog.show();
            DistrictSelectView district_select = (DistrictSelectView) view.findViewById(R.id.district_select);
            // The view works on the shared areaList; the selected level indexes are read back when
            // the sure button is tapped.
            district_select.setList(areaList);
            TextView bt_cancel_server = (TextView) view.findViewById(R.id.bt_cancel_server);
            TextView bt_sure_server = (TextView) view.findViewById(R.id.bt_sure_server);
            bt_sure_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the area text from the second and third levels; the top level is
                    // always the single "地区" node and never appears in the text.
                    String yjStr = "";
                    String ejStr = "";
                    String sjStr = "";
                    if (areaList != null && areaList.size() > 0) {
                        // Example: selecting A then a1 gives "A,a1"; a second-level entry with no
                        // children gives "A".
                        List<DistrctSelectEntity.ListBeanXX> twoList = areaList.get(district_select.getYjInt()).get_list();
                        if (twoList != null && twoList.size() > 0) {
                            DistrctSelectEntity.ListBeanXX listBeanXX = twoList.get(district_select.getEjInt());
                            ejStr = listBeanXX.getArea_name();
                            List<DistrctSelectEntity.ListBeanX> threeList = listBeanXX.get_list();
                            if (threeList != null && threeList.size() > 0) {
                                DistrctSelectEntity.ListBeanX listBeanX = threeList.get(district_select.getSjInt());
                                sjStr = listBeanX.getArea_name();
                            }
                        }
                    }
                    // With no second-level name the text is cleared, even if a third-level name
                    // was found.
                    if (!TextUtils.isEmpty(ejStr)) {
                        yjStr = ejStr;
                        if (!TextUtils.isEmpty(sjStr)) {
                            yjStr = yjStr + "," + sjStr;
                        }
                    } else {
                        yjStr = "";
                    }
                    mTvArea.setText(yjStr);
                    dialog.dismiss();
                }
            });
            bt_cancel_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else if (selectType == 1) {
            // Shows type names but stores the matching value id, which is what confirm() checks
            // and sends.
            if (customerPurpose == null || customerPurpose.size() == 0) {
                toast("未获取到客户类型");
                return;
            }
            String[] items = new String[customerPurpose.size()];
            for (int i = 0; i < customerPurpose.size(); i++) {
                items[i] = customerPurpose.get(i).getName();
            }
            SysAlertDialog.showListviewAlertMenu(AgainReportActivity.this, "选择客户类型", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog index lines up with the list because items were built in list
                    // order.
                    customerPurposeId = customerPurpose.get(which).getValue();
                    mNhpTvCusType.setText(customerPurpose.get(which).getName());
                }
            });
        } else if (selectType == 2) {
            if (paymentMethod == null || paymentMethod.size() == 0) {
                toast("未获取到付款方式");
                return;
            }
            String[] items = new String[paymentMethod.size()];
            for (int i = 0; i < paymentMethod.size(); i++) {
                items[i] = paymentMethod.get(i).getName();
            }
            SysAlertDialog.showListviewAlertMenu(AgainReportActivity.this, "选择付款方式", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    paymentMethodId = paymentMethod.get(which).getValue();
                    mNhpTvPayType.setText(paymentMethod.get(which).getName());
                }
            });
        } else if (selectType == 3) {
            // Sex options share one dialog; selectSexType, set in selectSex, decides which
            // customer's id and label the choice updates.
            if (sex == null || sex.size() == 0) {
                toast("未获取到性别");
                return;
            }
            String[] items = new String[sex.size()];
            for (int i = 0; i < sex.size(); i++) {
                items[i] = sex.get(i).getName();
            }
            SysAlertDialog.showListviewAlertMenu(AgainReportActivity.this, "性别", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SexModel sexModel = sex.get(which);
                    // Any other selectSexType value leaves all three customers unchanged.
                    if (selectSexType == 1) {
                        sexOne = sexModel.getValue();
                        mTvCustomerSexOne.setText(sexModel.getName());
                    } else if (selectSexType == 2) {
                        sexTwo = sexModel.getValue();
                        mTvCustomerSexTwo.setText(sexModel.getName());
                    } else if (selectSexType == 3) {
                        sexThree = sexModel.getValue();
                        mTvCustomerSexThree.setText(sexModel.getName());
                    }

                }
            });
        }
    }

    /**
     * 提交
     */
    private void confirm() {
        // Checks the form in a fixed order, stops at the first failure with a toast, and otherwise
        // sends the changed report for autoId.
        if (TextUtils.isEmpty(buildId)) {
            toast("请选择报备楼盘");
            return;
        }
        // The model is filled as checks pass; a failed check discards it because nothing is sent.
        AddPutOnRecordsModel addPutOnRecordsModel = new AddPutOnRecordsModel();
        addPutOnRecordsModel.setBuildid(buildId);
        // zcid comes only from the loaded report, so this fails only if the report carried no
        // on-site staff id.
        if (TextUtils.isEmpty(zcid)) {
            toast("请选择驻场");
            return;
        }
        addPutOnRecordsModel.setZcid(zcid);
        if (TextUtils.isEmpty(seletctHouseType)) {
            toast("请选择物业类型");
            return;
        }
        addPutOnRecordsModel.setWylx(seletctHouseType);
        // Visit time, area text and plate number are sent without checks and may be empty.
        addPutOnRecordsModel.setArrivetime(arrivetime);
        String areaName = mTvArea.getText().toString();

        addPutOnRecordsModel.setAreaname(areaName);
        String carId = mEtLicensePlateNumber.getText().toString();
        addPutOnRecordsModel.setCarid(carId);

        // Customer type and payment method are required as ids, not as displayed names.
        if (TextUtils.isEmpty(customerPurposeId)) {
            toast("请选择客户类型");
            return;
        }
        addPutOnRecordsModel.setCusType(customerPurposeId);
        if (TextUtils.isEmpty(paymentMethodId)) {
            toast("请选择付款方式");
            return;
        }
        addPutOnRecordsModel.setPayType(paymentMethodId);

        // Customer 1 is required: name, phone, and in masked mode an 11-character phone whose
        // first three and last four characters are digits.
        String nameOne = mEtCustomerNameOne.getText().toString().trim();
        String phoneOne = mEtCustomerCallsOne.getText().toString().trim();
        if (TextUtils.isEmpty(nameOne)) {
            toast("客户姓名1不能为空");
            return;
        }
        if (TextUtils.isEmpty(phoneOne)) {
            toast("客户电话1不能为空");
            return;
        }
        // getIsPhone returns true for an invalid number, so true stops the submit.
        if (getIsPhone(phoneOne)) {
            toast("客户电话1格式错误，应为前三后四");
            return;
        }
        addPutOnRecordsModel.setCusname1(nameOne);
        addPutOnRecordsModel.setCustel1(phoneOne);

        String nameTwo = mEtCustomerNameTwo.getText().toString().trim();
        String phoneTwo = mEtCustomerCallsTwo.getText().toString().trim();
        String nameThree = mEtCustomerNameThree.getText().toString().trim();
        String phoneThree = mEtCustomerCallsThree.getText().toString().trim();
        // Customers 2 and 3 are optional, but once either field of a customer is filled, both name
        // and a valid phone are needed.
        if (TextUtils.isEmpty(nameTwo) && TextUtils.isEmpty(phoneTwo)) {

        } else {
            if (TextUtils.isEmpty(nameTwo)) {
                toast("客户姓名2,不能为空");
                return;
            }
            if (TextUtils.isEmpty(phoneTwo)) {
                toast("客户电话2,不能为空");
                return;
            }
            if (getIsPhone(phoneTwo)) {
                toast("客户电话2格式错误，应为前三后四");
                return;
            }
        }
        if (TextUtils.isEmpty(nameThree) && TextUtils.isEmpty(phoneThree)) {

        } else {
            if (TextUtils.isEmpty(nameThree)) {
                toast("客户姓名3,不能为空");
                return;
            }
            if (TextUtils.isEmpty(phoneThree)) {
                toast("客户电话3,不能为空");
                return;
            }
            if (getIsPhone(phoneThree)) {
                toast("客户电话3格式错误，应为前三后四");
                return;
            }
        }
        // Id cards and sexes are sent for a customer only when that customer has both name and
        // phone; otherwise empty strings are sent.
        String idCardOne = mEtCustomerCardOne.getText().toString().trim();
        String idCardTwo = mEtCustomerCardTwo.getText().toString().trim();
        String idCardThree = mEtCustomerCardThree.getText().toString().trim();
        addPutOnRecordsModel.setCus1IdCard(idCardOne);
        addPutOnRecordsModel.setCus1Sex(sexOne);
        if (TextUtils.isEmpty(nameTwo) || TextUtils.isEmpty(phoneTwo)) {
            addPutOnRecordsModel.setCus2IdCard("");
            addPutOnRecordsModel.setCus2Sex("");
        } else {
            addPutOnRecordsModel.setCus2IdCard(idCardTwo);
            addPutOnRecordsModel.setCus2Sex(sexTwo);
        }
        if (TextUtils.isEmpty(nameThree) || TextUtils.isEmpty(phoneThree)) {
            addPutOnRecordsModel.setCus3IdCard("");
            addPutOnRecordsModel.setCus3Sex("");
        } else {
            addPutOnRecordsModel.setCus3IdCard(idCardThree);
            addPutOnRecordsModel.setCus3Sex(sexThree);
        }
        // Names and phones of customers 2 and 3 are sent as typed, which is empty when they are
        // unused.
        addPutOnRecordsModel.setCusname2(nameTwo);
        addPutOnRecordsModel.setCustel2(phoneTwo);
        addPutOnRecordsModel.setCusname3(nameThree);
        addPutOnRecordsModel.setCustel3(phoneThree);
        String strMessage = mNhpEetMessage.getText().toString();
        addPutOnRecordsModel.setMessage(strMessage);
        // The loading dialog is closed by the success or failure handler for
        // GET_MODIFICATION_REPORT.
        SysAlertDialog.showLoadingDialog(AgainReportActivity.this, "提交中...");
        // Submits the edited model for this report; the outcome returns through requestCallback.
        newHouseManages.getModificationReport(autoId, "2", addPutOnRecordsModel);
    }

    /**
     * Turns a partly typed number into first three digits plus "****" once it has 3 to 7
     * characters, e.g. "1381" becomes "138****". Anything shorter or longer is left alone, so the
     * last four digits can be typed after the mask.
     */
    public void setPhone(final EditText editText) {
        String t = editText.getText().toString();
        if (!TextUtils.isEmpty(t)) {
            // The equality check stops the watcher loop: the setText below fires the watcher
            // again, and the already masked text then matches and is left as is.
            if (t.length() > 2 && t.length() <= 7 && !TextUtils.equals(t, t.substring(0, 3) + "****")) {
                String t2 = t.substring(0, 3) + "****";
                // The cursor moves to the end so typing continues after the mask.
                editText.setText(t2);
                editText.setSelection(t2.length());
            }
        }
    }

    /**
     * 将*号去掉，编辑
     *
     * @param editText
     */
    public void setFullPhone(final EditText editText) {
        // Removes every '*' and puts the cursor at the end; an empty field is left as is.
        String t = editText.getText().toString();
        if (!TextUtils.isEmpty(t)) {
            t = t.replace("*", "");
            editText.setText(t);
            editText.setSelection(t.length());
        }
    }

    /**
     * 加密方法
     *
     * @param editText
     */
    public void setEncryptionPhone(EditText editText) {
        // Masks a whole number in masked mode only. Seven characters get "****" inserted after the
        // first three ("1381234" becomes "138****1234"), and eleven characters have characters 3
        // to 6 replaced ("13812345678" becomes "138****5678").
        if (fullPhone ==0){
            String t = editText.getText().toString();
            if (!TextUtils.isEmpty(t)) {
                StringBuffer sbuff = new StringBuffer(t);
                // The insert lengthens the buffer to 11, but the next check uses the original text
                // length, so a 7-character input is not replaced a second time.
                if (sbuff.length() == 7) {
                    editText.setText(sbuff.insert(3, "****"));
                }
                if (t.length() == 11) {
                    StringBuffer sub = sbuff.replace(3, 7, "****");
                    // TextUtils.equals compares the characters, so an already masked number is not
                    // set again and the watchers are not fired for nothing.
                    if (!TextUtils.equals(t, sub)) {
                        editText.setText(sub);
                    }
                }
            }
        }
    }

    /**
     * 规则
     *
     * @param phone
     * @return
     */
    private boolean getIsPhone(String phone) {
        // Returns true when the number should be rejected. Only 11-character numbers in masked
        // mode are checked; every other length, and full mode, passes.
        boolean isIvalid = false;
        if (fullPhone==0){
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() == 11) {
                    // Positions 0-2 and 7-10 must be digits and the middle four may hold anything,
                    // e.g. "138****5678" passes and "13a****5678" fails.
                    if (!isNumeric(phone.substring(0, 3)) || !isNumeric(phone.substring(7, 11))) {
                        isIvalid = true;
                    }
                }
            }
        }
        return isIvalid;
    }

    public boolean isNumeric(String str) {
        // The pattern also matches an empty string, so "" counts as numeric here.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

}
