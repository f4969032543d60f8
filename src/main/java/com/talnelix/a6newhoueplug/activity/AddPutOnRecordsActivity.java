/*
 * Collects and submits a new-house customer report: the user picks a building, a property type, an
 * on-site staff member, a visit time, an area, a customer type and a payment method, then enters
 * up to three customers. Building details come from newHouseManages.getNewHouseType into the
 * shared requestCallback. At the moment each response arrives, dialogType decides whether it fills
 * the page header (-1), opens the property-type list (0) or opens the staff list (1). Customer
 * type, payment, sex and area options are fetched through getFiltrate, cached in fields, and shown
 * by selectType() according to the shared selectType field. Phone fields switch between a masked
 * mode (fullPhone 0), where digits four to seven become asterisks, and a full mode (fullPhone 1).
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Dialog;
import android.content.ContentResolver;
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
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.mode.PublicUserInfoModel;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.ExpandableTextView;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.AppConfig;
import com.talnelix.library.utils.DateTimeUtils;
import com.talnelix.library.utils.DevelopLog;
import com.google.gson.Gson;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.loader.p.PluginProviderClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPutOnRecordsActivity extends BaseActivity{

    /**
     * Created in initHttp. loadDetails skips its request while this is null, but the click
     * handlers call it directly.
     */
    private NewHouseManages newHouseManages;
    /**
     * One callback serves both the building-detail request and the submit request, and it branches
     * on the tag each result carries.
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * Staff list from the latest building-detail response. Null means not loaded yet, and it is
     * reset to null whenever another building is picked. An empty list from the server is stored
     * as is.
     */
    private List<OnSiteListModel> onSiteList;
    /**
     * Property types from the response's wylx list. It is stored as null when that list is missing
     * or empty, so the next property-type click fetches again.
     */
    private List<String> houseType;
    /**
     * buildId is the chosen building. seletctHouseType and zcid stay empty until chosen, and
     * confirm refuses to submit while either is empty. phone holds the chosen staff member's
     * number, which the dial button uses.
     */
    private String buildId, seletctHouseType="", zcid="", phone = "";
    /**
     * Holds one root entry named "地区"; its children are parent areas and their children are
     * sub-areas. getFiltrate builds it only while it is null or empty.
     */
    private List<DistrctSelectEntity> areaList;
    /**
     * selectType picks the list selectType() shows: 0 area, 1 customer type, 2 payment method, 3
     * sex. dialogType tells the building-detail response what to do: -1 fill the page, 0 open
     * property types, 1 open staff.
     */
    private int selectType = 0, dialogType=0;
    /**
     * Customer-type options and the chosen option's value, which confirm sends as cusType and
     * requires.
     */
    private List<PublickValueModel> customerPurpose;
    private String customerPurposeId;
    /**
     * Payment options and the chosen option's value, which confirm sends as payType and requires.
     */
    private List<PublickValueModel> paymentMethod;
    private String paymentMethodId;
    /**
     * Sex options shared by all three customer slots.
     */
    private List<SexModel> sex;
    /**
     * Sex value chosen for each customer slot. Each stays empty when nothing is picked, and that
     * empty value is what gets sent.
     */
    private String sexOne = "", sexTwo = "", sexThree = "";
    //项目名称
    private TextView mTvProjectName;
    // 是否显示号码中间四位
    private LinearLayout mNhpLlReportType;
    /**
     * Checked means masked mode. Its listener rewrites all three phone fields and swaps the
     * characters they accept.
     */
    private Switch mNhpSReportType;

    // 驻场
    private TextView mTvOnSite;
    /**
     * Dial button for the chosen staff member. selectInTheField makes it visible, and a change of
     * building hides it again.
     */
    private ImageView mNhpTvPhone;
    // 物业类型
    private LinearLayout mLlHouseType;
    private TextView mTvHouseType;
    /**
     * 0 is masked mode and 1 is full mode. The building-detail response sets it from the server,
     * and the switch listener changes it afterwards. setEncryptionPhone, the phone watchers and
     * getIsPhone all read it.
     */
    private int fullPhone;
    private String arrivetime = ""; // 预计到访时间
    // 预计到访时间
    private LinearLayout mLlSelectTime;
    /**
     * Shows the picked visit time. The value that gets sent is kept separately in arrivetime.
     */
    private TextView mTvTime;
    // 区域意向
    private EditText mTvArea;
    /**
     * Tapping this opens the area picker, which writes its result into mTvArea.
     */
    private ImageView mLlArea;
    // 车牌号
    private ExtEditText mEtLicensePlateNumber;
    // 客户
    private TextView mTvChannelsForTheCompany,mTvMessageNumber;
    /**
     * Name and phone for customer slots one to three. Slot one is required; slots two and three
     * may be left blank, but once either field of a slot is filled, both must be filled.
     */
    private EditText  mEtCustomerNameOne,mEtCustomerCallsOne,
            mEtCustomerNameTwo,mEtCustomerCallsTwo,
            mEtCustomerNameThree, mEtCustomerCallsThree;
    /**
     * Each button opens selectClient for its own slot, 1 to 3.
     */
    private ImageView mTvAddCustomerCallsOne,mTvAddCustomerCallsTwo, mTvAddCustomerCallsThree;
    /**
     * Shown only in masked mode; the switch listener toggles it.
     */
    private LinearLayout mNhpLlPhoneTest;
    // 经纪人
    private TextView mTvAgentName,mTvAgentPhone, mTvAgentDepartment;
    // 确认按钮
    private Button mBtnConfirm;
    /**
     * Stays false while a submit request is in flight, so a second tap only shows a toast. The
     * submit callback sets it back to true on both success and failure.
     */
    private boolean isSubmit = true;
    // 楼盘选择
    private LinearLayout mLlBuild;
    private LinearLayout mLlSelectOnSite;

    /**
     * Switches between progress, error-with-retry and content views for the building-detail load
     * that fills the page.
     */
    private LoadStateLayout mLslAddReportLayout;
    /**
     * Shows the building's redPoint text and is hidden when that text is empty.
     */
    private ExpandableTextView mTvAttention;
    private LinearLayout  mNhpLlCusType, mNhpLlPayType;
    private TextView mNhpTvCusType, mNhpTvPayType;
    /**
     * Free-text message. The watcher below keeps mTvMessageNumber showing its length against 400.
     */
    private ExtEditText mNhpEetMessage;

    /**
     * ID card field and sex picker for each customer slot. confirm drops slots two and three
     * unless that slot has both a name and a phone.
     */
    private EditText  mEtCustomerCardOne, mEtCustomerCardTwo, mEtCustomerCardThree;
    private TextView mTvCustomerSexOne, mTvCustomerSexTwo, mTvCustomerSexThree;
    private LinearLayout mLlCustomerSexOne, mLlCustomerSexTwo,mLlCustomerSexThree;

    /**
     * Customer slot (1 to 3) that the next sex choice is written to. selectSex sets it before any
     * list is opened.
     */
    private int selectSexType = 1;

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.nhp_activity_add_put_on_records;
    }

    /**
     * Binds views, pre-fills customer one from the NAME and PHONE extras, and copies the agent's
     * own details from the stored user info. It also wires the mask switch and starts the first
     * building-detail load when a buildId extra was passed.
     */
    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("新增报备");

        // May be missing. The page then loads nothing until a building is picked through ll_build,
        // which comes back as request 1011.
        buildId = getIntent().getStringExtra("buildId");

        mLslAddReportLayout = findViewById(R.id.lsl_add_report_layout);
        //项目名称
        mTvProjectName = findViewById(R.id.tv_project_name);
        // 是否显示号码中间四位
        mNhpLlReportType = findViewById(R.id.nhp_ll_report_type);
        mNhpSReportType = findViewById(R.id.nhp_s_report_type);

        // 驻场
        mTvOnSite = findViewById(R.id.tv_on_site);
        // 电话按钮
        mNhpTvPhone = findViewById(R.id.nhp_tv_phone);

        // 物业类型
        mLlHouseType = findViewById(R.id.ll_house_type);
        mTvHouseType = findViewById(R.id.tv_house_type);
        // 预计到访时间
        mLlSelectTime = findViewById(R.id.ll_select_time);
        mTvTime = findViewById(R.id.tv_time);
        // 区域意向
        mTvArea = findViewById(R.id.tv_area);
        mLlArea = findViewById(R.id.ll_area);
        // 车牌号
        mEtLicensePlateNumber = findViewById(R.id.et_license_plate_number);
        // 客户
        mTvChannelsForTheCompany = findViewById(R.id.tv_channels_for_the_company);
        mEtCustomerNameOne = findViewById(R.id.et_customer_name_one);
        mEtCustomerCallsOne = findViewById(R.id.et_customer_calls_one);
        mEtCustomerNameTwo = findViewById(R.id.et_customer_name_two);
        mEtCustomerCallsTwo = findViewById(R.id.et_customer_calls_two);
        mEtCustomerNameThree = findViewById(R.id.et_customer_name_three);
        mEtCustomerCallsThree = findViewById(R.id.et_customer_calls_three);
        // 经纪人
        mTvAgentName = findViewById(R.id.tv_agent_name);
        mTvAgentPhone = findViewById(R.id.tv_agent_phone);
        mTvAgentDepartment = findViewById(R.id.tv_agent_department);

        // 确认按钮
        mBtnConfirm = findViewById(R.id.btn_confirm);
        // 楼盘选择
        mLlBuild = findViewById(R.id.ll_build);
        // 驻场选择
        mLlSelectOnSite = findViewById(R.id.ll_select_on_site);
        // 添加客户
        mTvAddCustomerCallsOne = findViewById(R.id.tv_add_customer_calls_one);
        mTvAddCustomerCallsTwo = findViewById(R.id.tv_add_customer_calls_two);
        mTvAddCustomerCallsThree = findViewById(R.id.tv_add_customer_calls_three);
        // 电话提醒布局
        mNhpLlPhoneTest = findViewById(R.id.nhp_ll_phone_test);
        mTvAttention = findViewById(R.id.tv_attention);
      
        mTvMessageNumber = findViewById(R.id.tv_message_number);

        mNhpLlCusType =  findViewById(R.id.nhp_ll_cus_type);
        mNhpTvCusType =  findViewById(R.id.nhp_tv_cus_type);
        mNhpLlPayType =  findViewById(R.id.nhp_ll_pay_type);
        mNhpTvPayType =  findViewById(R.id.nhp_tv_pay_type);
        mNhpEetMessage =  findViewById(R.id.nhp_eet_message);
        // 身份证与性别
        mEtCustomerCardOne = findViewById(R.id.et_customer_card_one);
        mTvCustomerSexOne = findViewById(R.id.tv_customer_sex_one);
        mLlCustomerSexOne = findViewById(R.id.ll_customer_sex_one);
        mEtCustomerCardTwo = findViewById(R.id.et_customer_card_two);
        mTvCustomerSexTwo = findViewById(R.id.tv_customer_sex_two);
        mLlCustomerSexTwo = findViewById(R.id.ll_customer_sex_two);
        mEtCustomerCardThree = findViewById(R.id.et_customer_card_three);
        mTvCustomerSexThree = findViewById(R.id.tv_customer_sex_three);
        mLlCustomerSexThree = findViewById(R.id.ll_customer_sex_three);
        // Both extras are needed. If only one is present, slot one stays empty. This local phone
        // hides the field of the same name.
        String name = getIntent().getStringExtra("NAME");
        String phone = getIntent().getStringExtra("PHONE");
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)){
            mEtCustomerNameOne.setText(name);
            mEtCustomerCallsOne.setText(phone);
        }

        // Only afterTextChanged does work. For example, after typing "abc" the counter reads
        // "3/400".
        mNhpEetMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable text = mNhpEetMessage.getText();
                if (!TextUtils.isEmpty(text)){
                    mTvMessageNumber.setText(text.length()+"/400");
                }else{
                    mTvMessageNumber.setText("0/400");
                }
            }
        });

        // When no user info is stored, the agent fields keep their layout text.
        PublicUserInfoModel publicUserInfoModel = AppConfig.getInstance().getPublicUserInfoModel();
        if (publicUserInfoModel != null){
            mTvChannelsForTheCompany.setText(publicUserInfoModel.getCompanyName());
            mTvAgentName.setText(publicUserInfoModel.getEmplName());
            mTvAgentPhone.setText(publicUserInfoModel.getUserPhone());
            mTvAgentDepartment.setText(publicUserInfoModel.getDeptname());
        }

        // This also runs when the building-detail response calls setChecked and that call changes
        // the state.
        mNhpSReportType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // fullPhone must be 0 before the setEncryptionPhone calls, because those calls
                    // do nothing in full mode. The '*' key is allowed so the masked digits can
                    // stay in the field.
                    fullPhone = 0;
                    mEtCustomerCallsOne.setKeyListener(DigitsKeyListener.getInstance("0123456789*"));
                    mEtCustomerCallsTwo.setKeyListener(DigitsKeyListener.getInstance("0123456789*"));
                    mEtCustomerCallsThree.setKeyListener(DigitsKeyListener.getInstance("0123456789*"));
                    setEncryptionPhone(mEtCustomerCallsOne);
                    setEncryptionPhone(mEtCustomerCallsTwo);
                    setEncryptionPhone(mEtCustomerCallsThree);
                    mNhpLlPhoneTest.setVisibility(View.VISIBLE);
                }else{
                    // setFullPhone strips the asterisks, so each field holds only digits before
                    // input is narrowed to digits again. For example, "123****8901" becomes
                    // "1238901".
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
        // -1 marks the next building-detail response as the page load. The retry action sets it
        // again because a property-type or staff click may have changed it to 0 or 1.
        dialogType = -1;
        mLslAddReportLayout.setErrorAndEmptyAction(view -> {
            mLslAddReportLayout.showProgressView("重新加载...");
            dialogType = -1;
            loadDetails();
        });
        // Without a buildId the layout keeps its starting state and no request is made.
        if (!TextUtils.isEmpty(buildId)){
            mLslAddReportLayout.showProgressView("玩命加载中...");
            loadDetails();
        }
    }

    /**
     * 选择客户
     */
    private void selectClient(int type){
        // Shows a two-item menu. Item 0 opens the system phone-number picker with request codes
        // 1005 to 1007 for slots 1 to 3. Item 1 opens NewHouseSourceActivity with TYPE 1 and
        // request codes 1008 to 1010. onActivityResult maps each code back to its slot. A type
        // outside 1 to 3 starts nothing.
        SysAlertDialog.showListviewAlertMenu(this, "请选择", new String[]{"通讯录", "新房私客"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0){
                    if (type == 1) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        // MIME type for phone-number rows in the contacts provider, so the picker
                        // returns a single number row rather than a whole contact.
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 1005);
                    }else if (type == 2){
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 1006);
                    }else if (type == 3){
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 1007);
                    }
                }else{
                    if (type == 1) {
                        Intent intent = new Intent(AddPutOnRecordsActivity.this, NewHouseSourceActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivityForResult(intent, 1008);
                    }else if (type == 2){
                        Intent intent = new Intent(AddPutOnRecordsActivity.this, NewHouseSourceActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivityForResult(intent, 1009);
                    }else if (type == 3){
                        Intent intent = new Intent(AddPutOnRecordsActivity.this, NewHouseSourceActivity.class);
                        intent.putExtra("TYPE", 1);
                        startActivityForResult(intent, 1010);
                    }
                }
            }
        });
    }

    /**
     * 选择性别
     */
    private void selectSex(int type){
        // The slot is stored first because the sex list's click callback reads selectSexType
        // later. A building must already be picked, even though getFiltrate does not use buildId.
        selectSexType = type;
        if (TextUtils.isEmpty(buildId)){
            toast("请选择楼盘");
            return;
        }
        // Must be set before getFiltrate, because its callback ends in selectType(), which reads
        // this field to choose the sex list.
        selectType = 3;
        if (sex != null && sex.size() > 0){
            selectType();
        }else{
            getFiltrate();
        }
    }
    /**
     * Sends the building-detail request. Its result arrives in requestCallback under
     * GET_NEW_HOUSE_TYPE, and what happens next depends on dialogType when the result arrives.
     */
    private void loadDetails(){
        if (newHouseManages != null){
            newHouseManages.getNewHouseType(buildId);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Every clickable row shares one listener that branches on view id. Each phone field also gets
     * its own watcher that masks input as it is typed.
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
        // length ends as the number of characters removed minus the number added in one edit, so
        // it equals 1 only for a single-character delete. Typing "4" after "123" gives 0 - 1 = -1,
        // and setPhone turns "1234" into "123****". That setText fires this watcher again with 4 -
        // 7 = -3, and setPhone sees "123****" already in place and stops.
        mEtCustomerCallsOne.addTextChangedListener(new TextWatcher() {
            private int length = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DevelopLog.e("phoneinput","-start--"+start+"--count---"+count +"--after---"+after);
                length = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DevelopLog.e("phoneinput","-start--"+start+"--count---"+count +"--before---"+before);
                 length = length - count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Masking is skipped on a single-character delete, so backspace can remove
                // asterisks one by one ("123****" to "123***") without them being added straight
                // back.
                if (fullPhone == 0 && length != 1){
                    setPhone(mEtCustomerCallsOne);
                }
            }
        });
        // Same logic as slot one's watcher, applied to the slot-two phone field.
        mEtCustomerCallsTwo.addTextChangedListener(new TextWatcher() {
            private int length = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DevelopLog.e("phoneinput","-start--"+start+"--count---"+count +"--after---"+after);
                length = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DevelopLog.e("phoneinput","-start--"+start+"--count---"+count +"--before---"+before);
                length = length - count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fullPhone == 0 && length != 1){
                    setPhone(mEtCustomerCallsTwo);
                }
            }
        });
        // Same logic as slot one's watcher, applied to the slot-three phone field.
        mEtCustomerCallsThree.addTextChangedListener(new TextWatcher() {
            private int length = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                DevelopLog.e("phoneinput","-start--"+start+"--count---"+count +"--after---"+after);
                length = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DevelopLog.e("phoneinput","-start--"+start+"--count---"+count +"--before---"+before);
                length = length - count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fullPhone == 0 && length != 1){
                    setPhone(mEtCustomerCallsThree);
                }
            }
        });
    }

    @Override
    public void initHttp() {

        // Dispatches on tag. GET_NEW_HOUSE_TYPE carries a NewHousePropertyTypeModel, while
        // GET_ADD_PUT_ON_RECORDS success and every failure carry a message string.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object mode) {
                switch (tag){
                    case URLConstants.GET_NEW_HOUSE_TYPE: // 获取楼盘物业类型
                        SysAlertDialog.cancelLoadingDialog();
                        NewHousePropertyTypeModel newHousePropertyTypeModel = (NewHousePropertyTypeModel) mode;
                        List<OnSiteListModel> zcs = newHousePropertyTypeModel.getZcs();
                        // A null zcs is stored as null, so the next staff click fetches again. A
                        // non-null list is kept even when it is empty.
                        if (zcs != null){
                            onSiteList = zcs;
                        }else{
                            onSiteList = null;
                        }
                        List<String> wylx = newHousePropertyTypeModel.getWylx();
                        if (wylx != null && wylx.size() > 0 ){
                            houseType = wylx;
                        }else{
                            houseType = null;
                        }
                        // Uses dialogType as set by whoever sent this request. With 0 or 1, an
                        // empty list gives a toast saying the report cannot be made.
                        if (dialogType == 0) {
                            if (houseType != null && houseType.size() > 0)
                                selectHouseTYpe();
                            else
                                toast("该房源没有物业类型，无法报备");
                        }else if (dialogType == 1){
                            if (onSiteList != null && onSiteList.size() > 0){
                                selectInTheField();
                            }else{
                                toast("该房源没有驻场，无法报备");
                            }
                        }else if (dialogType == -1){
                            // Page-load branch: fills the building name and the redPoint notice.
                            // The server's fullPhone decides the mode; when it is 1 the switch is
                            // unchecked and hidden, so the user cannot mask numbers for this
                            // building.
                            mTvProjectName.setText(newHousePropertyTypeModel.getBuildName());
                            String redPoint = newHousePropertyTypeModel.getRedPoint();
                            if (!TextUtils.isEmpty(redPoint)){
                                mTvAttention.setText(redPoint);
                                mTvAttention.setVisibility(View.VISIBLE);
                            }else{
                                mTvAttention.setVisibility(View.GONE);
                            }
                            fullPhone = newHousePropertyTypeModel.getFullPhone();
                            if (fullPhone == 1){
                                mNhpSReportType.setChecked(false);
                                mNhpLlReportType.setVisibility(View.GONE);
                            }else{
                                mNhpSReportType.setChecked(true);
                                mNhpLlReportType.setVisibility(View.VISIBLE);
                            }
                            // Content is shown only here, so a property-type or staff fetch never
                            // replaces the progress or error view.
                            mLslAddReportLayout.showContentView();
                        }
                        break;
                    case URLConstants.GET_ADD_PUT_ON_RECORDS: // 新增报备
                        SysAlertDialog.cancelLoadingDialog();
                        // On success the mode is the server's message. The page shows it and
                        // closes.
                        toast((String) mode);
                        isSubmit = true;
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(String tag, Object mode) {
                // The failure mode is shown as a toast for every tag. The error view with retry
                // appears only when the failed request was the page load (dialogType -1).
                toast((String) mode);
                switch (tag){
                    case URLConstants.GET_NEW_HOUSE_TYPE: // 获取楼盘物业类型
                        SysAlertDialog.cancelLoadingDialog();
                        if (dialogType == -1){
                            mLslAddReportLayout.showErrorView((String) mode);
                        }

                        break;
                    case URLConstants.GET_ADD_PUT_ON_RECORDS: // 新增报备
                        SysAlertDialog.cancelLoadingDialog();
                        // Re-enables the confirm button so the user can try again.
                        isSubmit = true;
                        break;
                }
            }

            @Override
            public void onProgress(String tag, int progress) {

            }
        };

        // An existing manager is reused. initlize binds it to this activity and the new callback
        // each time.
        if (newHouseManages == null)
            newHouseManages = new NewHouseManages();

        newHouseManages.initlize(this, requestCallback);
    }

    /**
     * Handles results from the contact picker (1005 to 1007), the private client list (1008 to
     * 1010) and the building list (1011), writing each into its slot or reloading for the new
     * building.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick usually returns no Intent, and it ends here.
        if (data == null) {
            return;
        }
        DevelopLog.d("========", "返回数据  === " + requestCode + "   " + resultCode);
        // The contact branch does not check resultCode; it only needs data to be present.
        if (requestCode == 1005 || requestCode == 1006 || requestCode == 1007) {
            try {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                String[] phoneProjection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                // The query goes through PluginProviderClient with the plugin context. Column 0 is
                // the number and column 1 the display name. Every returned row is written to the
                // same slot, so the last row wins.
                Cursor cursor = PluginProviderClient.query(RePlugin.getPluginContext(), contactData, phoneProjection, null, null, null);
                while (cursor.moveToNext()) {
                    String username = cursor.getString(1);
                    username = username.replaceAll(" ", "");
                    String userphone = cursor.getString(0);
                    userphone = userphone.replaceAll(" ", "").replaceAll("-", "");
                    // Keeps only the last 11 characters. For example, "+00 1234-5678901" becomes
                    // "+0012345678901" after removing spaces and hyphens, then "12345678901".
                    if (userphone.length() > 11) {
                        userphone = userphone.substring(userphone.length() - 11, userphone.length());
                    }
                    switch (requestCode) {
                        case 1005:
                            mEtCustomerNameOne.setText(username);
                            mEtCustomerCallsOne.setText(userphone);
                            // 加密后方便用户查看
                            setEncryptionPhone(mEtCustomerCallsOne);
                            break;
                        case 1006:
                            mEtCustomerNameTwo.setText(username);
                            mEtCustomerCallsTwo.setText(userphone);
                            // 加密后方便用户查看
                            setEncryptionPhone(mEtCustomerCallsTwo);
                            break;
                        case 1007:
                            mEtCustomerNameThree.setText(username);
                            mEtCustomerCallsThree.setText(userphone);
                            // 加密后方便用户查看
                            setEncryptionPhone(mEtCustomerCallsThree);
                            break;
                        default:
                            break;
                    }
                }
                // Any exception while reading the picked contact is caught and printed. Fields
                // filled before the failure keep their new text.
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The private client list and the building list are used only when the picker reported
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1008 || requestCode == 1009 || requestCode == 1010){
                String name = data.getStringExtra("CLIENT_NAME");
                String phone = data.getStringExtra("CLIENT_PHONE");
                switch (requestCode){
                    case 1008:
                        mEtCustomerNameOne.setText(name);
                        mEtCustomerCallsOne.setText(phone);
                        // 加密后方便用户查看
                        setEncryptionPhone(mEtCustomerCallsOne);
                        break;
                    case 1009:
                        mEtCustomerNameTwo.setText(name);
                        mEtCustomerCallsTwo.setText(phone);
                        // 加密后方便用户查看
                        setEncryptionPhone(mEtCustomerCallsTwo);
                        break;
                    case 1010:
                        mEtCustomerNameThree.setText(name);
                        mEtCustomerCallsThree.setText(phone);
                        // 加密后方便用户查看
                        setEncryptionPhone(mEtCustomerCallsThree);
                        break;
                }
            }
            // A new building clears the property type, the staff choice and the dial button,
            // because both lists belong to one building. Customer type, payment, area, sex and
            // customer fields are kept.
            if (requestCode == 1011){
                String buildId = data.getStringExtra("buildId");

                // Picking the same building again changes nothing and avoids a reload. This local
                // buildId hides the field.
                if (TextUtils.equals(buildId,this.buildId)){
                    return;
                }
                this.buildId = data.getStringExtra("buildId");
                seletctHouseType = "";
                houseType = null;
                mTvHouseType.setText("");
                zcid = "";
                phone = "";
                onSiteList = null;
                mTvOnSite.setText("");
                mNhpTvPhone.setVisibility(View.GONE);
                // An empty id leaves the page cleared with no request sent.
                if (!TextUtils.isEmpty(this.buildId)){
                    mLslAddReportLayout.showProgressView("玩命加载中...");
                    dialogType = -1;
                    loadDetails();
                }

            }
        }
    }
    /**
     * 选择驻场
     */
    private void selectInTheField(){
        // Expects onSiteList to be non-null. Each entry is shown as "name(phone)". Choosing one
        // sets zcid for submit and phone for the dial button.
        String[] items = new String[onSiteList.size()];
        for (int i = 0; i < onSiteList.size(); i++){
            items[i] = onSiteList.get(i).getEmplName()+"("+onSiteList.get(i).getEmplPhone()+")";
        }

        SysAlertDialog.showListviewAlertMenu(this, "驻场选择", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OnSiteListModel onSiteListModel = onSiteList.get(which);
                mTvOnSite.setText(onSiteListModel.getEmplName());
                zcid = onSiteListModel.getEmplId();
                phone = onSiteListModel.getEmplPhone();
                mNhpTvPhone.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 选择物业类型
     */
    private void selectHouseTYpe(){
        // Expects houseType to be non-null. Choosing an entry stores its text in seletctHouseType,
        // the value submit requires.
        String[] items = new String[houseType.size()];
        for (int i = 0; i < houseType.size(); i++){
            items[i] = houseType.get(i);
        }
        SysAlertDialog.showListviewAlertMenu(this, "选择物业类型", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seletctHouseType = houseType.get(which);
                mTvHouseType.setText(seletctHouseType);

            }
        });
    }

    /**
     * Shared click handler, branching on the tapped view's id. Rows that depend on a building
     * refuse with "请选择楼盘" until buildId is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_house_type: // 物业类型选择
                    if (TextUtils.isEmpty(buildId)){
                        toast("请选择楼盘");
                        return;
                    }
                    // Uses the cached list when it has entries. Otherwise it fetches with
                    // dialogType 0 and a loading dialog, and the response opens the list.
                    if (houseType != null && houseType.size() > 0) {
                        selectHouseTYpe();
                    }else{
                        dialogType = 0;
                        SysAlertDialog.showLoadingDialog(AddPutOnRecordsActivity.this, "获取中...");
                        newHouseManages.getNewHouseType(buildId);
                    }
                    break;
                case R.id.ll_select_time:
                    // The picker starts at the current date. When
                    // DateTimeUtils.compareDateToCurrentData returns true, the choice is refused
                    // with a toast and arrivetime keeps its old value.
                    SysAlertDialog.showAlertDateTimeDialog(AddPutOnRecordsActivity.this, "选择预计到访时间", DateTimeUtils.getCurrentDate(), "确定", new SysAlertDialog.OnDialogTextClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, String str) {
                            if (DateTimeUtils.compareDateToCurrentData(str)){
                                toast("不能选择以前时间，请重新设置");

                            }else{
                                mTvTime.setText(str);
                                arrivetime = str;
                            }
                        }
                    },"取消",null,true);
                    break;
                case R.id.nhp_ll_cus_type:
                    if (TextUtils.isEmpty(buildId)){
                        toast("请选择楼盘");
                        return;
                    }
                    selectType = 1;
                    // An empty or missing list triggers getFiltrate, whose callback opens the list
                    // because selectType is already 1.
                    if (customerPurpose != null && customerPurpose.size()>0) {
                        selectType();
                    }else{
                        getFiltrate();
                    }
                    break;
                case R.id.nhp_ll_pay_type:
                    if (TextUtils.isEmpty(buildId)){
                        toast("请选择楼盘");
                        return;
                    }
                    selectType = 2;
                    if (paymentMethod != null&& paymentMethod.size()>0) {
                        selectType();
                    }else{
                        getFiltrate();
                    }
                    break;
                case R.id.ll_area: // 区域选择
                    // Unlike the other pickers, the area picker does not need a building.
                    selectType = 0;
                    if (areaList != null && areaList.size() > 0) {
                        selectType();

                    }else{
                        getFiltrate();
                    }

                    break;
                case R.id.btn_confirm: // 确认所有步骤成功，提交报备
                    // The isSubmit gate blocks a second submit while one is pending.
                    if (isSubmit)
                        confirm();
                    else
                        toast("正在提交中请稍候再试");
                    break;
                case R.id.ll_build:
                    // Opens the building list with TYPE 1; its pick returns as request 1011.
                    Intent intent = new Intent(AddPutOnRecordsActivity.this, NewHouseListActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivityForResult(intent, 1011);
                    break;
                case R.id.ll_select_on_site:
                    if (TextUtils.isEmpty(buildId)){
                        toast("请选择楼盘");
                        return;
                    }
                    // Only null triggers a fetch, with dialogType 1. A non-null list, even an
                    // empty one, opens the menu directly.
                    if (onSiteList != null){
                        selectInTheField();
                    }else{
                        dialogType = 1;
                        SysAlertDialog.showLoadingDialog(AddPutOnRecordsActivity.this, "获取中...");
                        newHouseManages.getNewHouseType(buildId);
                    }
                    break;
                case R.id.tv_add_customer_calls_one:
                    selectClient(1);
                    break;
                case R.id.tv_add_customer_calls_two:
                    selectClient(2);
                    break;
                case R.id.tv_add_customer_calls_three:
                    selectClient(3);
                    break;
                case R.id.nhp_tv_phone:
                    // phone is set in selectInTheField, at the same moment this button becomes
                    // visible.
                    ToolUtils.getInstance().getDialPhone(AddPutOnRecordsActivity.this, phone);
                    break;
                case R.id.ll_customer_sex_one:
                    selectSex(1);
                    break;
                case R.id.ll_customer_sex_two:
                    selectSex(2);
                    break;
                case R.id.ll_customer_sex_three:
                    selectSex(3);
                    break;
            }
        }
    };

    /**
     * 按 selectType 选择区域、客户类型、付款方式或性别
     */
    private void selectType() {
        // Opens the picker that selectType names. Each branch toasts and returns when its list is
        // missing or empty. The area branch shows a full-width bottom dialog; the other branches
        // show a simple list menu.
        if (selectType == 0) {
            if (areaList == null || areaList.size() == 0) {
                toast( "未获取到地区");
                return;
            }
            // 弹框选择
            Dialog dialog = new Dialog(this, R.style.Theme_RecorderDialog); // 创建自定义样式dialog
            // The dialog is shown before the picker view is filled and wired, which works because
            // the view is already its content.
            LayoutInflater inflater = LayoutInflater.from(this);

            View view = inflater.inflate(R.layout.nhp_dialog_district_select_layout, null); // 得到加载view
            dialog.setContentView(view);// 设置布局
            dialog.setTitle("Custom Dialog");
            // The width is set to the screen width so the picker spans the whole bottom edge.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            lp = window.getAttributes(); // 获取对话框当前的参数值
            lp.width = d.getWidth(); // 宽度设置为全屏
            window.setAttributes(lp);

            dialog.show();

            DistrictSelectView district_select = view.findViewById(R.id.district_select);
            district_select.setList(areaList);
            TextView bt_cancel_server = view.findViewById(R.id.bt_cancel_server);
            TextView bt_sure_server = view.findViewById(R.id.bt_sure_server);
            // Builds the text from the picker's three indices: the first selects the root, the
            // second a parent area, the third a sub-area. For example, with parent "A" holding
            // ["B"] and indices 0,0,0, the result is "A,B". A parent with no sub-areas gives just
            // "A".
            bt_sure_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // areaName is never given a value, so when no parent name is found the area
                    // field is cleared.
                    String address = "";// 地址
                    String larea = "";// 地址
                    String areaName = "";// 地址
                    List<DistrctSelectEntity.ListBeanXX> _list;
                    if (areaList != null && areaList.size()>0) {
                        _list = areaList.get(district_select.getYjInt()).get_list();
                        if (_list != null && _list.size() > 0) {
                            address = _list.get(district_select.getEjInt()).getArea_name();
                            List<DistrctSelectEntity.ListBeanX> _listx = _list.get(district_select.getEjInt()).get_list();

                            if (_listx != null && _listx.size() > 0) {
                                larea = _listx.get(district_select.getSjInt()).getArea_name();
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(address)){
                        if (!TextUtils.isEmpty(larea)) {
                            address = address + "," + larea;
                        }
                    }else{
                        address = areaName;
                    }
                    mTvArea.setText(address);
                    dialog.dismiss();
                }
            });
            bt_cancel_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else if (selectType == 1){
            // The list shows each option's name. The chosen value becomes customerPurposeId, and
            // its name appears in the row.
            if (customerPurpose == null || customerPurpose.size() == 0){
                toast("未获取到客户类型");
                return;
            }
            String[] items = new String[customerPurpose.size()];
            for (int i = 0; i < customerPurpose.size(); i++){
                items[i] = customerPurpose.get(i).getName();
            }
            SysAlertDialog.showListviewAlertMenu(this, "选择客户类型", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    customerPurposeId = customerPurpose.get(which).getValue();
                    mNhpTvCusType.setText(customerPurpose.get(which).getName());
                }
            });
        }else if (selectType == 2){
            // Same pattern for payment: the chosen value becomes paymentMethodId, and its name
            // appears in the row.
            if (paymentMethod == null || paymentMethod.size() == 0){
                toast("未获取到付款方式");
                return;
            }
            String[] items = new String[paymentMethod.size()];
            for (int i = 0; i < paymentMethod.size(); i++){
                items[i] = paymentMethod.get(i).getName();
            }
            SysAlertDialog.showListviewAlertMenu(this, "选择付款方式", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    paymentMethodId = paymentMethod.get(which).getValue();
                    mNhpTvPayType.setText(paymentMethod.get(which).getName());
                }
            });
        }else if (selectType == 3){
            // The chosen sex goes to the slot stored in selectSexType, so one list serves all
            // three customers.
            if (sex == null || sex.size() == 0){
                toast("未获取到性别");
                return;
            }
            String[] items = new String[sex.size()];
            for (int i = 0; i < sex.size(); i++){
                items[i] = sex.get(i).getName();
            }
            SysAlertDialog.showListviewAlertMenu(this, "性别", items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SexModel sexModel = sex.get(which);
                    if (selectSexType == 1) {
                        sexOne = sexModel.getValue();
                        mTvCustomerSexOne.setText(sexModel.getName());
                    }else if (selectSexType == 2){
                        sexTwo = sexModel.getValue();
                        mTvCustomerSexTwo.setText(sexModel.getName());
                    }else if (selectSexType == 3){
                        sexThree = sexModel.getValue();
                        mTvCustomerSexThree.setText(sexModel.getName());
                    }
                }
            });
        }
    }
    /**
     * 获取报备筛选数据
     */
    private void getFiltrate() {
        // ToolUtils.getUptOnRecordsFiltrate returns a JSON string through SelectUtils.getData, and
        // Gson parses it into PutOnRecordsFiltrateModel. Customer types, payments and sexes are
        // replaced on every call, but the area tree is built only while areaList is empty. The
        // callback then calls selectType(), so the list opened is whichever selectType was set
        // before the call.
        SysAlertDialog.showLoadingDialog(this, "获取中...");
        ToolUtils.getUptOnRecordsFiltrate(this, new SelectUtils() {
            @Override
            public void getData(Object data) {
                SysAlertDialog.cancelLoadingDialog();
                String mode = (String) data;
                // An empty reply closes the loading dialog and shows "获取失败" without touching the
                // cached lists.
                if (!TextUtils.isEmpty(mode)) {
                    PutOnRecordsFiltrateModel putOnRecordsFiltrateModel = new Gson().fromJson(mode, PutOnRecordsFiltrateModel.class);
                    customerPurpose = putOnRecordsFiltrateModel.getCustomerPurpose();
                    paymentMethod = putOnRecordsFiltrateModel.getPaymentMethod();
                    sex = putOnRecordsFiltrateModel.getSex();
                    List<PublickAreaDistrictsModel> areaDistrict = putOnRecordsFiltrateModel.getAreaDistrict();
                    if (areaList == null || areaList.size() <= 0) {
                        areaList = new ArrayList<>();
                        // 地区
                        DistrctSelectEntity districtSelectModel = new DistrctSelectEntity();
                        districtSelectModel.setArea_name("地区");
                        List<DistrctSelectEntity.ListBeanXX> _list = new ArrayList<>();
                        PublickAreaDistrictsModel model;
                        // Entries named "不限" are skipped at both levels. For example, parents [不限,
                        // X] where X has children [不限, Y] become 地区, then X, then Y. A parent
                        // whose childrenList is null gets no sub-area list.
                        for (int i = 0; i < areaDistrict.size(); i++) {
                            model = areaDistrict.get(i);
                            if (TextUtils.equals(model.getParentName(), "不限")) {
                                continue;
                            }
                            DistrctSelectEntity.ListBeanXX listBeanXX = new DistrctSelectEntity.ListBeanXX();
                            listBeanXX.setArea_name(model.getParentName());
                            List<PublickAreaDistrictsModel.ChildrenListBean> childrenList = model.getChildrenList();
                            if (childrenList != null) {
                                List<DistrctSelectEntity.ListBeanX> _listx2 = new ArrayList<>();
                                for (int i1 = 0; i1 < childrenList.size(); i1++) {
                                    PublickAreaDistrictsModel.ChildrenListBean bean = childrenList.get(i1);
                                    if (TextUtils.equals(bean.getChildrenName(), "不限")) {
                                        continue;
                                    }
                                    DistrctSelectEntity.ListBeanX listBeanX2 = new DistrctSelectEntity.ListBeanX();
                                    listBeanX2.setArea_name(bean.getChildrenName());
                                    _listx2.add(listBeanX2);
                                }
                                listBeanXX.set_list(_listx2);
                            }
                            _list.add(listBeanXX);
                        }
                        districtSelectModel.set_list(_list);
                        areaList.add(districtSelectModel);
                    }
                    // Runs even when this call only refreshed the non-area lists, so the requested
                    // picker opens straight away.
                    selectType();
                }else{
                    toast("获取失败");
                }
            }
        });
    }

    /**
     * 发起提交事件
     */
    private void confirm() {
        // Checks run in a fixed order: building, staff, property type, customer type, payment,
        // then customer one. The first failure shows a toast and returns before anything is sent.
        // Visit time, area, plate, ID cards and sexes are optional.
        if (TextUtils.isEmpty(buildId)){
            toast("请选择报备楼盘");
            return;
        }
        AddPutOnRecordsModel addPutOnRecordsModel = new AddPutOnRecordsModel();
        addPutOnRecordsModel.setBuildid(buildId);
        if (TextUtils.isEmpty(zcid)){
            toast("请选择驻场");
            return;
        }
        addPutOnRecordsModel.setZcid(zcid);
        if (TextUtils.isEmpty(seletctHouseType)){
            toast("请选择物业类型");
            return;
        }
        addPutOnRecordsModel.setWylx(seletctHouseType);
        addPutOnRecordsModel.setArrivetime(arrivetime);
        addPutOnRecordsModel.setAreaname(mTvArea.getText().toString());
        addPutOnRecordsModel.setCarid(mEtLicensePlateNumber.getText().toString());
        if (TextUtils.isEmpty(customerPurposeId)){
            toast("请选择客户类型");
            return;
        }
        addPutOnRecordsModel.setCusType(customerPurposeId);
        if (TextUtils.isEmpty(paymentMethodId)){
            toast("请选择付款方式");
            return;
        }
        addPutOnRecordsModel.setPayType(paymentMethodId);

        String cusname1 = mEtCustomerNameOne.getText().toString().trim();
        String custel1 = mEtCustomerCallsOne.getText().toString().trim();
        if (TextUtils.isEmpty(cusname1)){
            toast("客户姓名1不能为空");
            return;
        }
        if (TextUtils.isEmpty(custel1)){
            toast("客户电话1不能为空");
            return;
        }
        // getIsPhone returns true for a bad format. It checks only in masked mode and only
        // 11-character values, so "123****8901" passes and "12a****8901" fails.
        if (getIsPhone(custel1)){
            toast("客户电话1格式错误，应为前三后四");
            return;
        }
        addPutOnRecordsModel.setCusname1(cusname1);
        addPutOnRecordsModel.setCustel1(custel1);
        String cusname2 = mEtCustomerNameTwo.getText().toString().trim();
        String custel2 = mEtCustomerCallsTwo.getText().toString().trim();
        String cusname3 = mEtCustomerNameThree.getText().toString().trim();
        String custel3 = mEtCustomerCallsThree.getText().toString().trim();

        // A slot with both name and phone empty is skipped. Filling just one of the pair makes the
        // other required and the phone format checked.
        if (!(TextUtils.isEmpty(cusname2) && TextUtils.isEmpty(custel2))){
            if (TextUtils.isEmpty(cusname2)){
                toast("客户姓名2,不能为空");
                return;
            }
            if (TextUtils.isEmpty(custel2)){
                toast("客户电话2,不能为空");
                return;
            }
            if (getIsPhone(custel2)){
                toast("客户电话2格式错误，应为前三后四");
                return;
            }
        }
        if (!(TextUtils.isEmpty(cusname3) && TextUtils.isEmpty(custel3))){
            if (TextUtils.isEmpty(cusname3)){
                toast("客户姓名3,不能为空");
                return;
            }
            if (TextUtils.isEmpty(custel3)){
                toast("客户电话3,不能为空");
                return;
            }
            if (getIsPhone(custel3)){
                toast("客户电话3格式错误，应为前三后四");
                return;
            }
        }

        String cusIdCard1 = mEtCustomerCardOne.getText().toString().trim();
        String cusIdCard2 = mEtCustomerCardTwo.getText().toString().trim();
        String cusIdCard3 = mEtCustomerCardThree.getText().toString().trim();
        addPutOnRecordsModel.setCus1IdCard(cusIdCard1);
        addPutOnRecordsModel.setCus1Sex(sexOne);

        // Slots two and three send their ID card and sex only when both name and phone are
        // present; otherwise blanks are sent, even if a card or sex was entered. Slot one's values
        // are always sent.
        if (TextUtils.isEmpty(cusname2) || TextUtils.isEmpty(custel2)){
            addPutOnRecordsModel.setCus2IdCard("");
            addPutOnRecordsModel.setCus2Sex("");
        }else{
            addPutOnRecordsModel.setCus2IdCard(cusIdCard2);
            addPutOnRecordsModel.setCus2Sex(sexTwo);
        }
        if (TextUtils.isEmpty(cusname3) || TextUtils.isEmpty(custel3)){
            addPutOnRecordsModel.setCus3IdCard("");
            addPutOnRecordsModel.setCus3Sex("");
        }else{
            addPutOnRecordsModel.setCus3IdCard(cusIdCard3);
            addPutOnRecordsModel.setCus3Sex(sexThree);
        }

        // Names and phones for slots two and three are sent as entered, as empty strings when the
        // slot is unused.
        addPutOnRecordsModel.setCusname2(cusname2);
        addPutOnRecordsModel.setCustel2(custel2);
        addPutOnRecordsModel.setCusname3(cusname3);
        addPutOnRecordsModel.setCustel3(custel3);
        addPutOnRecordsModel.setMessage(mNhpEetMessage.getText().toString());
        SysAlertDialog.showLoadingDialog(this, "提交中...");
        // Cleared just before the request so a double tap cannot send twice; the submit callback
        // restores it.
        isSubmit = false;
        newHouseManages.getAddPutOnRecords(addPutOnRecordsModel);
    }

    /**
     *设置电话号码被锁定
     *@param editText 电话号码
     */
    public void setPhone(EditText editText){
        // Masks while typing. A value of 3 to 7 characters becomes its first three characters plus
        // "****", with the caret moved to the end, so "1234" becomes "123****". Fewer than 3
        // characters are left alone. Values over 7 are also left alone, so the user can type the
        // last four digits after the mask.
        String phone = editText.getText().toString();
        if (!TextUtils.isEmpty(phone)){
            // Skipping text already equal to prefix plus "****" ends the loop caused by calling
            // setText inside the watcher.
            if (phone.length() > 2
                    && phone.length() <= 7
                    && !TextUtils.equals(phone, phone.substring(0, 3) + "****")) {
                phone = phone.substring(0, 3) + "****";
                editText.setText(phone);
                editText.setSelection(phone.length());
            }
        }
    }

    /**
     * 设置电话号码完整显示（去掉*）
     *
     * @param editText 电话号码
     */
    public void setFullPhone(EditText editText) {
        // Removes every asterisk and puts the caret at the end. For example, "123****8901" becomes
        // "1238901", so the middle four digits must be typed again.
        String phone = editText.getText().toString();
        if (!TextUtils.isEmpty(phone)){
            phone = phone.replace("*", "");
            editText.setText(phone);
            editText.setSelection(phone.length());
        }

    }
    /**
     * 设置电话号码加密，仅在 fullPhone 为 0 时生效
     * @param editText 电话号码
     */
    public void setEncryptionPhone(EditText editText){
        // Does nothing in full mode or on empty text. Only 7-character and 11-character values
        // change; other lengths stay as they are.
        if (fullPhone == 0) {
            String pNumber = editText.getText().toString();
            if (TextUtils.isEmpty(pNumber))
                return;

            StringBuffer stringBuffer = new StringBuffer(pNumber);

            // A 7-character value has "****" inserted after the third character, so "1238901"
            // becomes "123****8901". The next check still uses the original length, so the
            // 11-character branch does not run on the same call.
            if (pNumber.length() == 7) {
                editText.setText(stringBuffer.insert(3,"****"));
            }

            // An 11-character value has indices 3 to 6 replaced, so "12345678901" becomes
            // "123****8901". Text already in that form is not set again, which avoids extra
            // watcher events.
            if (pNumber.length() == 11) {
                StringBuffer replace = stringBuffer.replace(3, 7, "****");
                if (!TextUtils.equals(pNumber, replace)) {
                    editText.setText(replace);
                }
            }

        }
    }

    /**
     *判断手机格式是否错误（前三后四需为数字），仅在 fullPhone 为 0 时检查
     */
    private boolean getIsPhone(String phone){
        // Returns true only in masked mode for a non-empty 11-character value whose first three or
        // last four characters are not all digits. Every other case returns false and is accepted,
        // including every value in full mode.
        if (fullPhone == 0) {
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() == 11) {
                    String prefix = phone.substring(0, 3);
                    String surfix = phone.substring(7, 11);
                    if (isNumeric(prefix) && isNumeric(surfix)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    public boolean isNumeric(String str){
        // matches() tests the whole string, and the star also accepts the empty string, so ""
        // counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if(!isNum.matches()){
            return false;
        }
        return true;
    }
}
