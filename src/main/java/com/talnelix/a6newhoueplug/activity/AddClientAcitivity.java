/*
 * Collects a client's name, phone, sex, total price range, property type, floor area, intended
 * districts and extra notes, then submits them through NewHouseManages. initHttp builds one
 * callback that both network requests report to. The source request's reply fills three
 * single-choice grids and supplies the lists that two child screens receive. Those child screens
 * return their picks through onActivityResult into string fields. Confirm checks that name and
 * phone are filled, shows a loading dialog and sends the add request, and a successful reply
 * closes the screen with RESULT_OK.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.GridViewListAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.clientsource.AddClientSourceModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.MyGridView;
import com.talnelix.library.ui.SysAlertDialog;

import java.util.ArrayList;

/**
 * 添加客户
 */
public class AddClientAcitivity extends BaseActivity {

    private ImageView mBhpBarBack;
    private TextView mNhpTvBarTitle;
    private LoadStateLayout mNhpLslHouseDetails;
    private TextView mNhpTvName;
    private TextView mNhpTvPhone;
    private ExtEditText mNhpEetName;
    private ExtEditText mNhpEetPhone;
    private TextView mNhpTvSex;
    private MyGridView mNhpSexList;
    private EditText mNhpEtMinimum;
    private EditText mNhpEtMaximum;
    private MyGridView mNhpIrvHouseType;
    private MyGridView mNhpIrvAreaList;
    private LinearLayout mNhpLlIntentionArea;
    private TextView mNhpEtDistrict;
    private TextView mNhpEtMore;
    private LinearLayout mNhpLlMore;
    private TextView mNhpTvAffirm;

    private GridViewListAdapter sexListAdapter;

    private GridViewListAdapter houseTypeAdapter;

    private GridViewListAdapter areaListAdapter;

    //网络请求接口
    private NewHouseManages newHouseManages;
    //网络请求回调
    private OnHttpRequestCallback requestCallback;

    /**
     * Value of the checked floor-area item; it stays empty until the user taps one and is sent to
     * addClient as it is.
     */
    private String areaValue = "";

    /**
     * Value of the checked sex item, filled only by a tap on the sex grid and otherwise sent as an
     * empty string.
     */
    private String sexValue = "";

    //意向区域
    private String intentionArea = "";

    //楼盘类型
    private String houseTypeValue = "";

    //更多的信息
    private String moreMessage = "";

    /**
     * Name of the item picked on the extra-info screen; it is only shown in the label, while
     * moreValue is what goes to addClient.
     */
    private String moreName = "";

    private String moreValue = "";

    /**
     * Districts from the source response, passed to the intention-area screen; it holds an empty
     * list until that response arrives.
     */
    private ArrayList<PublickAreaDistrictsModel> areaDistricts = new ArrayList<>();

    /**
     * Holds the customer-purpose list from the source response, which is what the extra-info
     * screen receives under "moredata".
     */
    private ArrayList<PublickValueModel> houseTypeList = new ArrayList<>();

    private RadioButton mRbtSir;

    @Override
    public void initView() {
        //顶部栏
        mBhpBarBack = (ImageView) findViewById(R.id.nhp_public_bar_back);
        mNhpTvBarTitle = (TextView) findViewById(R.id.nhp_tv_bar_title);
        //内容区域
        mNhpLslHouseDetails = (LoadStateLayout) findViewById(R.id.nhp_lsl_house_details);

        // Only a "title" extra equal to "add" gives the add title; any other value, or none at
        // all, gives the edit title.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title) && title.equals("add")) {
                mNhpTvBarTitle.setText("添加客户");
            } else {
                mNhpTvBarTitle.setText("修改信息");
            }
        }

        //姓名
        mNhpTvName = (TextView) findViewById(R.id.nhp_tv_name);
        //联系电话
        mNhpTvPhone = (TextView) findViewById(R.id.nhp_tv_phone);
        //姓名输入框
        mNhpEetName = (ExtEditText) findViewById(R.id.nhp_eet_name);
        //联系电话输入框
        mNhpEetPhone = (ExtEditText) findViewById(R.id.nhp_eet_phone);

        //性别
        mNhpTvSex = (TextView) findViewById(R.id.nhp_tv_sex);

        //性别选择
        mNhpSexList = (MyGridView) findViewById(R.id.nhp_sex_list);
        sexListAdapter = new GridViewListAdapter(this, 1);
        mNhpSexList.setAdapter(sexListAdapter);
        // Tapping a sex item makes it the single selection and copies its value into sexValue.
        mNhpSexList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every item first so at most one stays checked; the property-type and
                // area grids below follow the same pattern.
                for (int i = 0; i < sexListAdapter.getCount(); i++) {
                    sexListAdapter.getItem(i).setChecked(false);
                }

                sexListAdapter.getItem(position).setChecked(true);
                sexValue = sexListAdapter.getItem(position).getValue();
                // Redraws the grid so the moved check mark shows; the model flags alone do not
                // refresh the views.
                sexListAdapter.notifyDataSetChanged();
            }
        });

        //最低总价
        mNhpEtMinimum = (EditText) findViewById(R.id.nhp_et_minimum);
        //最高总价
        mNhpEtMaximum = (EditText) findViewById(R.id.nhp_et_maximum);
        mNhpEtDistrict = (TextView) findViewById(R.id.nhp_et_district);
        mNhpEtMore = (TextView) findViewById(R.id.nhp_et_more);

        //确认
        mNhpTvAffirm = (TextView) findViewById(R.id.nhp_tv_affirm);

        mNhpLlIntentionArea = (LinearLayout) findViewById(R.id.nhp_ll_intention_area);
        mNhpLlMore = (LinearLayout) findViewById(R.id.nhp_ll_more);


        //楼盘类型
        mNhpIrvHouseType = (MyGridView) findViewById(R.id.nhp_irv_house_type);
        houseTypeAdapter = new GridViewListAdapter(this, 1);
        mNhpIrvHouseType.setAdapter(houseTypeAdapter);
        mNhpIrvHouseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < houseTypeAdapter.getCount(); i++) {
                    houseTypeAdapter.getItem(i).setChecked(false);
                }
                houseTypeAdapter.getItem(position).setChecked(true);
                // The value of the tapped property type is what addClient later receives as
                // houseTypeValue.
                houseTypeValue = houseTypeAdapter.getItem(position).getValue();
                houseTypeAdapter.notifyDataSetChanged();
            }
        });

        //房屋面积
        mNhpIrvAreaList = (MyGridView) findViewById(R.id.nhp_irv_area_list);
        areaListAdapter = new GridViewListAdapter(this, 1);
        mNhpIrvAreaList.setAdapter(areaListAdapter);
        mNhpIrvAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < areaListAdapter.getCount(); i++) {
                    areaListAdapter.getItem(i).setChecked(false);
                }
                areaListAdapter.getItem(position).setChecked(true);
                // The value of the tapped floor-area item is what addClient later receives as
                // areaValue.
                areaValue = areaListAdapter.getItem(position).getValue();
                areaListAdapter.notifyDataSetChanged();
            }
        });

        // The source request goes out only if initHttp has already created newHouseManages; its
        // reply fills the grids in onSuccess.
        if (newHouseManages != null) {
            newHouseManages.getAddClientSource();
        }
    }

    @Override
    public void initListener() {
        // All four clickable views share one listener, which picks its action by view id.
        mBhpBarBack.setOnClickListener(onClickListener);
        mNhpLlIntentionArea.setOnClickListener(onClickListener);
        mNhpLlMore.setOnClickListener(onClickListener);
        mNhpTvAffirm.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            int id = v.getId();
            if (id == R.id.nhp_public_bar_back) {
                finish();
            } else if (id == R.id.nhp_ll_intention_area) {
                // Request code 1001 routes the returned district string to the intention-area
                // branch of onActivityResult.
                intent = new Intent(AddClientAcitivity.this, IntentionAreaActivity.class);
                intent.putExtra("data", areaDistricts);
                startActivityForResult(intent, 1001);
            } else if (id == R.id.nhp_ll_more) {
                // Request code 1002 routes the returned item and message to the extra-info branch
                // of onActivityResult.
                intent = new Intent(AddClientAcitivity.this, MoreMessageActivity.class);
                intent.putExtra("moredata", houseTypeList);
                startActivityForResult(intent, 1002);
            } else if (id == R.id.nhp_tv_affirm) {
                // Only name and phone are required; sex, the price bounds and the other choices
                // may still be empty. A space-only entry passes, because TextUtils.isEmpty checks
                // only for null or zero length.
                if (TextUtils.isEmpty(mNhpEetName.getText().toString())) {
                    toast("请输入姓名!");
                    return;
                } else if (TextUtils.isEmpty(mNhpEetPhone.getText().toString())) {
                    toast("请输入联系电话!");
                    return;
                }

                Log.i("传入的参数：", mNhpEetName.getText().toString()
                        + mNhpEetPhone.getText().toString()
                        + sexValue
                        + mNhpEtMinimum.getText().toString()
                        + mNhpEtMaximum.getText().toString()
                        + houseTypeValue
                        + areaValue
                        + intentionArea
                        + moreValue
                        + moreMessage
                );

                // The add request's success and failure branches both cancel this dialog, so
                // either reply closes it.
                SysAlertDialog.showLoadingDialog(AddClientAcitivity.this, "提交中");
                // Arguments go in the same order as the log above; the price bounds are raw field
                // text, so non-numeric or reversed values are sent unchanged.
                newHouseManages.addClient(mNhpEetName.getText().toString(),
                        mNhpEetPhone.getText().toString(),
                        sexValue,
                        mNhpEtMinimum.getText().toString(),
                        mNhpEtMaximum.getText().toString(),
                        houseTypeValue,
                        areaValue,
                        intentionArea,
                        moreValue,
                        moreMessage);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK goes on, so a cancelled or failed child screen leaves the current
        // intention area and extra info as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001: //意向区域
                if (data != null) {
                    // intentionArea takes the returned value even when it is empty; an empty
                    // value empties and hides the label.
                    intentionArea = data.getStringExtra("areaData");
                    if (!TextUtils.isEmpty(intentionArea)) {
                        mNhpEtDistrict.setVisibility(View.VISIBLE);
                        mNhpEtDistrict.setText(intentionArea);
                        Log.i("意向区域：", intentionArea);
                    } else {
                        mNhpEtDistrict.setText("");
                        mNhpEtDistrict.setVisibility(View.GONE);
                    }
                }
                break;
            case 1002: //其他说明
                if (data != null) {
                    // The extra-info screen returns its picked item under "moreData" and free text
                    // under "message"; a missing item resets both moreName and moreValue to empty.
                    PublickValueModel bean = (PublickValueModel) data.getSerializableExtra("moreData");
                    moreMessage = data.getStringExtra("message");
                    if (bean != null) {
                        moreName = bean.getName();
                        moreValue = bean.getValue();
                    } else {
                        moreName = "";
                        moreValue = "";
                    }
                    // The label shows the item name directly followed by the message; for example,
                    // name "A" and message "B" show "AB".
                    mNhpEtMore.setText(moreName + moreMessage);
                }
                break;
        }
    }

    @Override
    public void initHttp() {
        // One callback serves both requests, and the api string picks the branch, so a reply for
        // any other api is ignored.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String api, Object obj) {
                switch (api) {
                    case URLConstants.GET_ADD_CLIENT_SOURCE:
                        // Each grid gets its own list from the response. The district and purpose
                        // lists replace the empty defaults that the child screens would otherwise
                        // receive.
                        AddClientSourceModel addClientSourceModel = (AddClientSourceModel) obj;
                        sexListAdapter.setModelList(addClientSourceModel.getSex());
                        houseTypeAdapter.setModelList(addClientSourceModel.getHouseType());
                        areaListAdapter.setModelList(addClientSourceModel.getHouseArea());
                        areaDistricts = addClientSourceModel.getAreaDistrict();
                        houseTypeList = addClientSourceModel.getCustomerPurpose();
                        break;
                    case URLConstants.GET_ADD_CLIENT:
                        String message = (String) obj;
                        SysAlertDialog.cancelLoadingDialog();
                        toast(message);
                        Intent intent = new Intent();
                        // RESULT_OK with an empty intent tells the calling screen that a client
                        // was saved before this one closes.
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(String api, Object obj) {
                switch (api) {
                    case URLConstants.GET_ADD_CLIENT_SOURCE:
                        // A failed source request only shows its message; the grids stay empty,
                        // but the form can still be submitted with name and phone.
                        String message = (String) obj;
                        toast(message);
                        break;
                    case URLConstants.GET_ADD_CLIENT:
                        String messages = (String) obj;
                        SysAlertDialog.cancelLoadingDialog();
                        toast(messages);
                        break;
                }
            }

            @Override
            public void onProgress(String api, int progress) {

            }
        };

        // The manager is created only once and then bound to this activity and callback, which the
        // source request in initView relies on.
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlize(this, requestCallback);
    }

    @Override
    public int getContentView() {
        // Layout holding every view that initView looks up by id.
        return R.layout.nhp_activity_add_client;
    }

}
