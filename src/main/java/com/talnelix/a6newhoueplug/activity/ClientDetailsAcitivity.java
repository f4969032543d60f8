/*
 * Shows one client's details, looked up by the "id" intent extra. Loading runs as a chain:
 * initHttp builds the callback and the NewHouseManages instance, initData asks for the option
 * lists, and the success handler stores those lists before it requests the client record. The
 * record carries coded values, and each code is turned into a display name by matching it against
 * the stored lists. Each optional row is made visible only when its field is non-empty. The report
 * action appears once the record arrives, and it passes the client's name and phone on to
 * AddPutOnRecordsActivity.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.clientsource.AddClientSourceModel;
import com.talnelix.a6newhoueplug.model.clientsource.NewHouseSourceListModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.ui.SysAlertDialog;

import java.util.ArrayList;

public class ClientDetailsAcitivity extends BaseActivity {
    private TextView repostTextView;
    /**
     * Start empty and are filled only by the details response; the report button forwards whatever
     * they hold when it is clicked.
     */
    private String name = "";
    private String phone = "";
    /**
     * Option lists filled from the add-client-source response, each entry pairing a stored value
     * with a display name; houseType receives the customer-purpose options, while houseHouseType
     * receives the house-type options.
     */
    private ArrayList<PublickValueModel> sex;
    private ArrayList<PublickValueModel> houseType;
    private ArrayList<PublickValueModel> houseArea;
    private ArrayList<PublickValueModel> houseHouseType;
    private OnHttpRequestCallback requestCallback;
    private NewHouseManages homepgaeManages;
    private String id = "";
    private TextView mNhpTvClientName;
    private TextView mNhpTvClientPhone;
    private TextView mNhpTvClientSex;
    private TextView mNhpTvClientBudget;
    private TextView mNhpTvClientHouseType;
    private TextView mNhpTvClientAcreage;
    private TextView mNhpTvClientArea;
    private TextView mNhpTvClientUse;
    private TextView mNhpTvClientMoreMessage;
    private LinearLayout mNhpLlUse;
    private LinearLayout mNhpLlSex;
    private LinearLayout mNhpLlBudget;
    private LinearLayout mNhpLlHouseType;
    private LinearLayout mNhpLlAcreage;
    private LinearLayout mNhpLlArea;
    private LinearLayout mNhpLlMoreMessage;

    @Override
    public void initView() {
        setTitle("客户详情");

        if (getIntent() != null) {
            // This key is sent with the details request, which goes out only after the option
            // lists have arrived.
            id = getIntent().getStringExtra("id");

        }

        // Created before any request, so the success handler can append to them.
        sex = new ArrayList<>();
        houseType = new ArrayList<>();
        houseArea = new ArrayList<>();
        houseHouseType = new ArrayList<>();

        repostTextView = setRightTextView("发报备");
        // Kept hidden until the details response shows it, by which point name and phone have been
        // filled from the record.
        repostTextView.setVisibility(View.GONE);

        repostTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientDetailsAcitivity.this, AddPutOnRecordsActivity.class);
                intent.putExtra("NAME", name);
                intent.putExtra("PHONE", phone);
                startActivity(intent);
            }
        });

        mNhpTvClientName = (TextView) findViewById(R.id.nhp_tv_client_name);
        mNhpTvClientPhone = (TextView) findViewById(R.id.nhp_tv_client_phone);
        mNhpTvClientSex = (TextView) findViewById(R.id.nhp_tv_client_sex);
        mNhpTvClientBudget = (TextView) findViewById(R.id.nhp_tv_client_budget);
        mNhpTvClientHouseType = (TextView) findViewById(R.id.nhp_tv_client_house_type);
        mNhpTvClientAcreage = (TextView) findViewById(R.id.nhp_tv_client_acreage);
        mNhpTvClientArea = (TextView) findViewById(R.id.nhp_tv_client_area);
        mNhpTvClientUse = (TextView) findViewById(R.id.nhp_tv_client_use);
        mNhpTvClientMoreMessage = (TextView) findViewById(R.id.nhp_tv_client_more_message);

        //控制显示或者隐藏布局
        mNhpLlUse = (LinearLayout) findViewById(R.id.nhp_ll_use);
        mNhpLlSex = (LinearLayout) findViewById(R.id.nhp_ll_sex);
        mNhpLlBudget = (LinearLayout) findViewById(R.id.nhp_ll_budget);
        mNhpLlHouseType = (LinearLayout) findViewById(R.id.nhp_ll_house_type);
        mNhpLlAcreage = (LinearLayout) findViewById(R.id.nhp_ll_acreage);
        mNhpLlArea = (LinearLayout) findViewById(R.id.nhp_ll_area);
        mNhpLlMoreMessage = (LinearLayout) findViewById(R.id.nhp_ll_more_message);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Does nothing unless initHttp has already created the manager, so the first request goes
        // out only if initHttp ran before this.
        if (homepgaeManages != null) {
            homepgaeManages.getAddClientSource();
        }
    }

    @Override
    public void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String path, Object result) {
                // The loading dialog is dismissed for every successful path before the switch
                // chooses how to handle the response.
                SysAlertDialog.cancelLoadingDialog();
                switch (path) {
                    case URLConstants.GET_ADD_CLIENT_SOURCE:

                        final AddClientSourceModel model = (AddClientSourceModel) result;
                        sex.addAll(model.getSex());
                        houseHouseType.addAll(model.getHouseType());
                        houseArea.addAll(model.getHouseArea());
                        houseType.addAll(model.getCustomerPurpose());

                        // The details request is chained here so the option lists are filled
                        // before the lookups below run.
                        homepgaeManages.getClientDetailsData(id);

                        break;

                    case URLConstants.GET_CLIENT_DETAILS:

                        final NewHouseSourceListModel model1 = (NewHouseSourceListModel) result;

                        repostTextView.setVisibility(View.VISIBLE);

                        name = model1.getName();
                        phone = model1.getPhone();
                        mNhpTvClientName.setText(model1.getName());
                        mNhpTvClientPhone.setText(model1.getPhone());
                        // The row becomes visible whenever a code is present; the loop checks
                        // every option without stopping, so the last matching name wins, and if no
                        // option matches, the row shows but its text is left unchanged.
                        if (!TextUtils.isEmpty(model1.getSex())) {
                            mNhpLlSex.setVisibility(View.VISIBLE);
                            for (int i = 0; i < sex.size(); i++) {
                                if (sex.get(i).getValue().equals(model1.getSex())) {
                                    mNhpTvClientSex.setText(sex.get(i).getName());
                                }
                            }
                        }
                        // The row shows if either bound is present. Example: min "100" and max
                        // "200" give "100万  -  200万"; a missing bound is left blank.
                        if (!TextUtils.isEmpty(model1.getHouseTotalPriceMin()) | !TextUtils.isEmpty(model1.getHouseTotalPriceMax())) {
                            mNhpLlBudget.setVisibility(View.VISIBLE);
                            mNhpTvClientBudget.setText((TextUtils.isEmpty(model1.getHouseTotalPriceMin()) ? "" : model1.getHouseTotalPriceMin() + "万") + "  -  "
                                    + (TextUtils.isEmpty(model1.getHouseTotalPriceMax()) ? "" : model1.getHouseTotalPriceMax() + "万"));
                        }
                        // Same lookup pattern: the house-type code is matched against
                        // houseHouseType.
                        if (!TextUtils.isEmpty(model1.getHouseHouseType())) {
                            mNhpLlHouseType.setVisibility(View.VISIBLE);
                            for (int i = 0; i < houseHouseType.size(); i++) {
                                if (houseHouseType.get(i).getValue().equals(model1.getHouseHouseType())) {
                                    mNhpTvClientHouseType.setText(houseHouseType.get(i).getName());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(model1.getHouseArea())) {
                            mNhpLlAcreage.setVisibility(View.VISIBLE);
                            for (int i = 0; i < houseArea.size(); i++) {
                                if (houseArea.get(i).getValue().equals(model1.getHouseArea())) {
                                    mNhpTvClientAcreage.setText(houseArea.get(i).getName());
                                }
                            }
                        }
                        // Because houseType holds the customer-purpose options, the record's
                        // getHouseType value is shown in the use row.
                        if (!TextUtils.isEmpty(model1.getHouseType())) {
                            mNhpLlUse.setVisibility(View.VISIBLE);
                            for (int i = 0; i < houseType.size(); i++) {
                                if (houseType.get(i).getValue().equals(model1.getHouseType())) {
                                    mNhpTvClientUse.setText(houseType.get(i).getName());
                                }
                            }
                        }

                        // Area and remark are plain text and are shown as received, with no
                        // lookup.
                        if (!TextUtils.isEmpty(model1.getIntentionArea())) {
                            mNhpLlArea.setVisibility(View.VISIBLE);
                            mNhpTvClientArea.setText(model1.getIntentionArea());
                        }

                        if (!TextUtils.isEmpty(model1.getRemark())) {
                            mNhpLlMoreMessage.setVisibility(View.VISIBLE);
                            mNhpTvClientMoreMessage.setText(model1.getRemark());
                        }
                        break;
                }

            }

            @Override
            public void onFailure(String path, Object error) {
                SysAlertDialog.cancelLoadingDialog();
                // Concatenating with "" turns the error into its string form; a null error shows
                // as "null".
                toast(error + "");
            }

            @Override
            public void onProgress(String path, int progress) {

            }
        };

        // The manager is created once and reused; initlize binds this activity and the callback
        // each time initHttp runs.
        if (homepgaeManages == null) {
            homepgaeManages = new NewHouseManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_client_details;
    }
}
