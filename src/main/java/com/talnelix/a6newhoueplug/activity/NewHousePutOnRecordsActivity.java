/*
 * Backs a record-entry form for a property project, with customer names and phones, up to four
 * extra agents and a confirm button. initView binds every widget, and initListener routes sixteen
 * views to one shared click listener. The three contact icons open a phone-number picker with
 * request codes 1001, 1002 and 1003. onActivityResult then reads the picked name and number and
 * writes them into the matching customer slot. Results with result code 201 and request codes 1502
 * to 1505 fill agent slots two to five, and each slot's delete icon clears its name and id.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.utils.DevelopLog;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.loader.p.PluginProviderClient;

public class NewHousePutOnRecordsActivity extends BaseActivity {

    private TextView mTvProjectName;
    private TextView mTvOnSite;
    private ImageView mIvSelectOnSite;
    private LinearLayout mLlHouseType;
    private TextView mTvHouseType;

    // 预计到案
    private LinearLayout mLlSelectTime;
    private TextView mTvTimeTest;
    private TextView mTvTime;

    private EditText mTvArea;
    private ImageView mLlArea;

    // 车牌号
    private ExtEditText mEtLicensePlateNumber;

    // 公司渠道
    private TextView mTvChannelsForTheCompany;

    // 客户姓名
    private EditText mEtCustomerNameOne;
    // 客户电话
    private EditText mEtCustomerCallsOne;
    // 客户通讯录本
    private ImageView mIvAddCustomerCallsOne;

    // 客户姓名
    private EditText mEtCustomerNameTwo;
    // 客户电话
    private EditText mEtCustomerCallsTwo;
    // 客户通讯录本
    private ImageView mIvAddCustomerCallsTwo;

    // 客户姓名
    private EditText mEtCustomerNameThree;
    // 客户电话
    private EditText mEtCustomerCallsThree;
    // 客户通讯录本
    private ImageView mIvAddCustomerCallsThree;

    private TextView mTvAgentName;

    private TextView mTvAgentNameTwo;
    private ImageView mIvDeleteAgentTwo;
    /**
     * Agent id for slot two: null until set, "" after the delete icon, otherwise the decimal bmID
     * from a result. Slots three to five follow the same rule.
     */
    private String mSelectAgentIdTwo;

    private TextView mTvAgentNameThree;
    private ImageView mIvDeleteAgentThree;
    private String mSelectAgentIdThree;

    private TextView mTvAgentNameFour;
    private ImageView mIvDeleteAgentFour;
    private String mSelectAgentIdFour;

    private TextView mTvAgentNameFive;
    private ImageView mIvDeleteAgentFive;
    private String mSelectAgentIdFive;

    // 代理电话
    private TextView mTvAgentPhone;
    // 公司部门
    private TextView mTvAgentDepartment;

    private Button mBtnConfirm;

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_put_on_records;
    }

    @Override
    public void initView() {
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvOnSite = (TextView) findViewById(R.id.tv_on_site);
        mIvSelectOnSite = (ImageView) findViewById(R.id.iv_select_on_site);
        mLlHouseType = (LinearLayout) findViewById(R.id.ll_house_type);
        mTvHouseType = (TextView) findViewById(R.id.tv_house_type);
        mLlSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        mTvTimeTest = (TextView) findViewById(R.id.tv_time_test);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvArea = (EditText) findViewById(R.id.tv_area);
        mLlArea = (ImageView) findViewById(R.id.ll_area);
        mEtLicensePlateNumber = (ExtEditText) findViewById(R.id.et_license_plate_number);
        mTvChannelsForTheCompany = (TextView) findViewById(R.id.tv_channels_for_the_company);
        mEtCustomerNameOne = (EditText) findViewById(R.id.et_customer_name_one);
        mEtCustomerCallsOne = (EditText) findViewById(R.id.et_customer_calls_one);
        mIvAddCustomerCallsOne = (ImageView) findViewById(R.id.iv_add_customer_calls_one);
        mEtCustomerNameTwo = (EditText) findViewById(R.id.et_customer_name_two);
        mEtCustomerCallsTwo = (EditText) findViewById(R.id.et_customer_calls_two);
        mIvAddCustomerCallsTwo = (ImageView) findViewById(R.id.iv_add_customer_calls_two);
        mEtCustomerNameThree = (EditText) findViewById(R.id.et_customer_name_three);
        mEtCustomerCallsThree = (EditText) findViewById(R.id.et_customer_calls_three);
        mIvAddCustomerCallsThree = (ImageView) findViewById(R.id.iv_add_customer_calls_three);
        mTvAgentName = (TextView) findViewById(R.id.tv_agent_name);
        mTvAgentNameTwo = (TextView) findViewById(R.id.tv_agent_name_two);
        mIvDeleteAgentTwo = (ImageView) findViewById(R.id.iv_delete_agent_two);
        mTvAgentNameThree = (TextView) findViewById(R.id.tv_agent_name_three);
        mIvDeleteAgentThree = (ImageView) findViewById(R.id.iv_delete_agent_three);
        mTvAgentNameFour = (TextView) findViewById(R.id.tv_agent_name_four);
        mIvDeleteAgentFour = (ImageView) findViewById(R.id.iv_delete_agent_four);
        mTvAgentNameFive = (TextView) findViewById(R.id.tv_agent_name_five);
        mIvDeleteAgentFive = (ImageView) findViewById(R.id.iv_delete_agent_five);
        mTvAgentPhone = (TextView) findViewById(R.id.tv_agent_phone);
        mTvAgentDepartment = (TextView) findViewById(R.id.tv_agent_department);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

    }

    @Override
    public void initListener() {
        mIvSelectOnSite.setOnClickListener(clickListener);
        mLlHouseType.setOnClickListener(clickListener);
        mLlSelectTime.setOnClickListener(clickListener);
        mLlArea.setOnClickListener(clickListener);
        mIvAddCustomerCallsOne.setOnClickListener(clickListener);
        mIvAddCustomerCallsTwo.setOnClickListener(clickListener);
        mIvAddCustomerCallsThree.setOnClickListener(clickListener);
        mTvAgentNameTwo.setOnClickListener(clickListener);
        mIvDeleteAgentTwo.setOnClickListener(clickListener);
        mTvAgentNameThree.setOnClickListener(clickListener);
        mIvDeleteAgentThree.setOnClickListener(clickListener);
        mTvAgentNameFour.setOnClickListener(clickListener);
        mIvDeleteAgentFour.setOnClickListener(clickListener);
        mTvAgentNameFive.setOnClickListener(clickListener);
        mIvDeleteAgentFive.setOnClickListener(clickListener);
        mBtnConfirm.setOnClickListener(clickListener);
    }

    /**
     * Chooses the action by the clicked view's id; a click on an id with no case does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_select_on_site:// 选择案场

                    break;

                case R.id.ll_house_type:// 选择房型

                    break;

                case R.id.ll_select_time:// 选择到案时间

                    break;

                case R.id.ll_area:

                    break;

                case R.id.iv_add_customer_calls_one:// 选择客户联系人
                    Intent intent1 = new Intent(Intent.ACTION_PICK);
                    // This MIME type is the contacts provider's phone-number directory type, so
                    // the picker lists phone entries and returns a data Uri for the chosen one.
                    intent1.setType("vnd.android.cursor.dir/phone_v2");
                    // The request code tells onActivityResult which customer slot to fill.
                    startActivityForResult(intent1, 1001);
                    break;

                case R.id.iv_add_customer_calls_two:// 选择客户联系人
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent2, 1002);
                    break;

                case R.id.iv_add_customer_calls_three:// 选择客户联系人
                    Intent intent3 = new Intent(Intent.ACTION_PICK);
                    intent3.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent3, 1003);
                    break;

                case R.id.iv_delete_agent_two:// 删除代理人 第2位
                    // Clearing both the shown name and the stored id keeps the two in step for
                    // this slot.
                    mTvAgentNameTwo.setText("");
                    mSelectAgentIdTwo = "";
                    break;


                case R.id.iv_delete_agent_three:// 删除代理人 第3位
                    mTvAgentNameThree.setText("");
                    mSelectAgentIdThree = "";
                    break;

                case R.id.iv_delete_agent_four:// 删除代理人 第4位
                    mTvAgentNameFour.setText("");
                    mSelectAgentIdFour = "";
                    break;

                case R.id.iv_delete_agent_five:// 删除代理人 第5位
                    mTvAgentNameFive.setText("");
                    mSelectAgentIdFive = "";
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is dropped before either branch, so a pick that returns no data
        // leaves all fields unchanged.
        if (data == null) return;

        DevelopLog.d("========", "返回数据  === " + requestCode + "   " + resultCode);
        Log.d("========", "返回数据 2 === " + requestCode + "   " + resultCode);

        // Handles customer contact results; this block and the agent block below are checked
        // independently.
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {// 返回通讯录数据
            // Column order matters, because the loop reads the number at index 0 and the display
            // name at index 1.
            String[] PHONES_PROJECTION = new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            try {
                if (data.getData() != null) {
                    getContentResolver();
                    Uri uri = data.getData();
                    // The Uri is queried through RePlugin's PluginProviderClient with the plugin
                    // context, not through the activity's own resolver.
                    Cursor cursor = PluginProviderClient.query(RePlugin.getPluginContext(), uri, PHONES_PROJECTION, null, null, null);
                    if (cursor != null) {
                        // Each row overwrites the same two fields, so if the cursor holds several
                        // rows the last one wins.
                        while (cursor.moveToNext()) {
                            // Spaces are removed from the name.
                            String phoneName = cursor.getString(1).replaceAll(" ", "");//联系人
                            // Removes spaces and hyphens from the number.
                            String phoneNumber = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");//联系人电话
                            // Keeps only the last 11 characters of a longer number. For example,
                            // "+86 123-4567-8901" becomes "+8612345678901" (14 characters) and
                            // then "12345678901".
                            if (phoneNumber.length() > 11) phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());

                            switch (requestCode) {
                                case 1001:
                                    mEtCustomerNameOne.setText(phoneName);
                                    mEtCustomerCallsOne.setText(phoneNumber);
                                    break;

                                case 1002:
                                    mEtCustomerNameTwo.setText(phoneName);
                                    mEtCustomerCallsTwo.setText(phoneNumber);
                                    break;

                                case 1003:
                                    mEtCustomerNameThree.setText(phoneName);
                                    mEtCustomerCallsThree.setText(phoneNumber);
                                    break;
                            }
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Agent results are recognised by result code 201 whatever the request code, and are then
        // routed by request code.
        if (resultCode == 201) {// 代理人
            String guishu = data.getStringExtra("guishu");
            // Both ids default to -1 when the extra is absent.
            int mDeptId = data.getIntExtra("mDeptId", -1);
            int bmID = data.getIntExtra("bmID", -1);

            DevelopLog.e("=======", "返回数据 == " + guishu + "  " + mDeptId + "  " + bmID);

            // A result with mDeptId equal to 1 is ignored, and so is one whose name is empty or
            // missing on the next check.
            if (mDeptId == 1) return;

            if (TextUtils.isEmpty(guishu)) return;
            switch (requestCode) {
                case 1502:
                    mTvAgentNameTwo.setText(guishu);
                    // Stored as text, so a missing bmID becomes "-1".
                    mSelectAgentIdTwo = "" + bmID;
                    break;

                case 1503:
                    mTvAgentNameThree.setText(guishu);
                    mSelectAgentIdThree = "" + bmID;
                    break;

                case 1504:
                    mTvAgentNameFour.setText(guishu);
                    mSelectAgentIdFour = "" + bmID;
                    break;

                case 1505:
                    mTvAgentNameFive.setText(guishu);
                    mSelectAgentIdFive = "" + bmID;
                    break;
            }
        }
    }
}
