/*
 * Loads one housing project's details into an edit form, lets the user change them and submits the
 * whole form back to the server. NewHouseManages, created and bound to requestCallback in
 * initHttp, sends both requests: loadDetails asks for the details and confirm submits the edits.
 * The callback tells the two replies apart by URL, calling setData for the details and finishing
 * with RESULT_OK after a submit. setData also stores the server's per-field character limits, and
 * the five text fields, textWatcher and setNumber share those limits for input filtering and
 * "typed/limit" counters. Requests are only sent once newHouseManages exists.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.house.NewHouseInfoModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.DateTimeUtils;

/**
 * describe ：修改楼盘信息
 */
public class ModificationBuildInfoActivity extends BaseActivity {
    /**
     * 楼盘ID
     */
    private String buildId = "";
    /**
     * 状态加载
     */
    private LoadStateLayout mNhpLslNewHouseDetails;
    /**
     * 最新开盘
     */
    private TextView mTvTheLatestOpening;
    /**
     * 最早交易
     */
    private TextView mTvTheFirstDeal;
    /**
     * 否
     */
    private TextView mTvThreePersonsFalse;
    /**
     * 是否三方
     */
    private CheckBox mCbIsThreePersons;
    /**
     * 是
     */
    private TextView mTvThreePersonsTrue;
    /**
     * 否
     */
    private TextView mTvApplyForACardFalse;
    /**
     * 是否可办卡
     */
    private CheckBox mCbIsApplyForACard;
    /**
     * 是
     */
    private TextView mTvApplyForACardTrue;
    /**
     * 独家管理费
     */
    private ExtEditText mEetExclusiveAdministrativeFee;
    /**
     * 新房管理费
     */
    private ExtEditText mEetNewHouseAdministrativeFee;
    /**
     * 佣金
     */
    private ExtEditText mEetBrokerage;
    /**
     * 佣金比例
     */
    private ExtEditText mEetBrokeragePercentage;
    /**
     * 现金奖励
     */
    private ExtEditText mEetCashBonus;
    /**
     * 周期售出
     */
    private ExtEditText mEetSoldInACycle;
    /**
     * 住宅平均单价
     */
    private ExtEditText mEetTheAverageHome;

    /**
     * 住宅出售形式
     */
    private TextView mTvFormOfSale;
    /**
     * 商业平均单价
     */
    private ExtEditText mEetCommercialAverage;

    /**
     * 商业出售形式
     */
    private TextView mTvFormOfCommercialSale;

    /**
     * 报备时限(天)
     */
    private ExtEditText mEetReportTimeLimit;

    /**
     * 可售区间开始的面积
     */
    private ExtEditText mEetAvailableAreaStart;
    /**
     * 可售区间结束的面积
     */
    private ExtEditText mEetAvailableAreaEnd;

    /**
     * 独家补贴
     */
    private ExtEditText mEetExclusiveSubsidies;
    /**
     * 独家补贴字数
     */
    private TextView mTvExclusiveSubsidiesNumber;

    /**
     * 特价优惠
     */
    private ExtEditText mEetSpecialOffers;
    /**
     * 特价优惠字数
     */
    private TextView mTvSpecialOffersNumber;

    /**
     * 卖点描述
     */
    private ExtEditText mEetSellingPointToDescribe;
    /**
     * 卖点描述字数
     */
    private TextView mTvSellingPointToDescribeNumber;

    /**
     * 佣金备注
     */
    private ExtEditText mEetTheCommissionNotes;
    /**
     * 佣金备注字数
     */
    private TextView mTvTheCommissionNotesNumber;

    /**
     * 红线范围
     */
    private ExtEditText mEetTheRedLineScope;
    /**
     * 红线范围字数
     */
    private TextView mTvTheRedLineScopeNumber;

    /**
     * 确定
     */
    private TextView mTvConfirm;
    /**
     * 网络模块
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * Created lazily in initHttp; loadDetails does nothing while it is null, and every server
     * reply comes back through requestCallback.
     */
    private NewHouseManages newHouseManages;

    /**
     * 出售形式选项
     */
    private String[] sellingTheForm = {"套内", "建面"};
    /**
     * 是否三方
     */
    private int isThreePersons = 0;
    /**
     * 是否可办卡
     */
    private int isApplyForACard = 0;
    /**
     * 独家补贴字数
     */
    private int djbtCount;
    /**
     * 特价优惠字数
     */
    private int preInfoCount;
    /**
     * 卖点描述字数
     */
    private int saleDescCount;
    /**
     * 佣金备注字数
     */
    private int yjRemarkCount;
    /**
     * 红线范围字数
     */
    private int redPointCount;

    @Override
    public int getContentView() {
        return R.layout.php_activity_modification_build_info;
    }

    @Override
    public void initView() {
        setLeftImageButton();

        setTitle("更改楼盘信息");

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, which replaces the "" default;
        // the id is sent unchanged with both the details request and the submit.
        buildId = intent.getStringExtra("BUILD_ID");

        mNhpLslNewHouseDetails = (LoadStateLayout) findViewById(R.id.nhp_lsl_new_house_details);

        mTvTheLatestOpening = (TextView) findViewById(R.id.tv_the_latest_opening);
        mTvTheFirstDeal = (TextView) findViewById(R.id.tv_the_first_deal);
        mTvThreePersonsFalse = (TextView) findViewById(R.id.tv_three_persons_false);
        mCbIsThreePersons = (CheckBox) findViewById(R.id.cb_is_three_persons);
        mTvThreePersonsTrue = (TextView) findViewById(R.id.tv_three_persons_true);
        mTvApplyForACardFalse = (TextView) findViewById(R.id.tv_apply_for_a_card_false);
        mCbIsApplyForACard = (CheckBox) findViewById(R.id.cb_is_apply_for_a_card);
        mTvApplyForACardTrue = (TextView) findViewById(R.id.tv_apply_for_a_card_true);

        mEetExclusiveAdministrativeFee = (ExtEditText) findViewById(R.id.eet_exclusive_administrative_fee);
        mEetNewHouseAdministrativeFee = (ExtEditText) findViewById(R.id.eet_new_house_administrative_fee);
        mEetBrokerage = (ExtEditText) findViewById(R.id.eet_brokerage);
        mEetBrokeragePercentage = (ExtEditText) findViewById(R.id.eet_brokerage_percentage);
        mEetCashBonus = (ExtEditText) findViewById(R.id.eet_cash_bonus);
        mEetSoldInACycle = (ExtEditText) findViewById(R.id.eet_sold_in_a_cycle);
        mEetTheAverageHome = (ExtEditText) findViewById(R.id.eet_the_average_home);

        mTvFormOfSale = (TextView) findViewById(R.id.tv_form_of_sale);
        mEetCommercialAverage = (ExtEditText) findViewById(R.id.eet_commercial_average);
        mTvFormOfCommercialSale = (TextView) findViewById(R.id.tv_form_of_commercial_sale);

        mEetReportTimeLimit = (ExtEditText) findViewById(R.id.eet_report_time_limit);
        mEetAvailableAreaStart = (ExtEditText) findViewById(R.id.eet_available_area_start);
        mEetAvailableAreaEnd = (ExtEditText) findViewById(R.id.eet_available_area_end);

        mEetExclusiveSubsidies = (ExtEditText) findViewById(R.id.eet_exclusive_subsidies);
        mTvExclusiveSubsidiesNumber = (TextView) findViewById(R.id.tv_exclusive_subsidies_number);
        mEetSpecialOffers = (ExtEditText) findViewById(R.id.eet_special_offers);
        mTvSpecialOffersNumber = (TextView) findViewById(R.id.tv_special_offers_number);

        mEetSellingPointToDescribe = (ExtEditText) findViewById(R.id.eet_selling_point_to_describe);
        mTvSellingPointToDescribeNumber = (TextView) findViewById(R.id.tv_selling_point_to_describe_number);
        mEetTheCommissionNotes = (ExtEditText) findViewById(R.id.eet_the_commission_notes);
        mTvTheCommissionNotesNumber = (TextView) findViewById(R.id.tv_the_commission_notes_number);
        mEetTheRedLineScope = (ExtEditText) findViewById(R.id.eet_the_red_line_scope);
        mTvTheRedLineScopeNumber = (TextView) findViewById(R.id.tv_the_red_line_scope_number);

        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // The progress view stays up until a reply arrives: onSuccess swaps in the content and
        // onFailure swaps in the error view.
        mNhpLslNewHouseDetails.showProgressView("玩命加载中...");

        // The error/empty view's action shows progress again and repeats the details request, so a
        // failed load can be retried without leaving the screen.
        mNhpLslNewHouseDetails.setErrorAndEmptyAction(view -> {
            mNhpLslNewHouseDetails.showProgressView("重新加载...");
            loadDetails();
        });

        loadDetails();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Both date labels, the two sale-form labels and the confirm button share one listener
        // that dispatches on the view id.
        mTvTheLatestOpening.setOnClickListener(clickListener);
        mTvTheFirstDeal.setOnClickListener(clickListener);

        mTvConfirm.setOnClickListener(clickListener);

        mTvFormOfSale.setOnClickListener(clickListener);
        mTvFormOfCommercialSale.setOnClickListener(clickListener);

        // One watcher is shared by all five limited text fields; any change in one of them
        // recomputes all five counters.
        mEetExclusiveSubsidies.addTextChangedListener(textWatcher);
        mEetSpecialOffers.addTextChangedListener(textWatcher);
        mEetSellingPointToDescribe.addTextChangedListener(textWatcher);
        mEetTheCommissionNotes.addTextChangedListener(textWatcher);
        mEetTheRedLineScope.addTextChangedListener(textWatcher);

        // Keeps isThreePersons and the highlighted label in step with the checkbox. setChecked
        // only notifies when the state actually changes, so this also runs when setData switches
        // the box to match the server.
        mCbIsThreePersons.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isThreePersons = 1;
                    // The chosen side's label gets colorPrimary and the other gets gray_66;
                    // unchecked means "否" is highlighted.
                    mTvThreePersonsFalse.setTextColor(getResources().getColor(R.color.gray_66));
                    mTvThreePersonsTrue.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    isThreePersons = 0;
                    mTvThreePersonsFalse.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mTvThreePersonsTrue.setTextColor(getResources().getColor(R.color.gray_66));
                }
            }
        });

        // Same pattern as above for isApplyForACard and its pair of labels.
        mCbIsApplyForACard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isApplyForACard = 1;
                    mTvApplyForACardFalse.setTextColor(getResources().getColor(R.color.gray_66));
                    mTvApplyForACardTrue.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    isApplyForACard = 0;
                    mTvApplyForACardFalse.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mTvApplyForACardTrue.setTextColor(getResources().getColor(R.color.gray_66));
                }
            }
        });
    }

    /**
     * 加载楼盘详情
     */
    private void loadDetails() {
        // Sends the details request only after initHttp has created the manager; the reply arrives
        // in requestCallback under GET_NEW_HOUSE_INFO.
        if (newHouseManages != null) {
            newHouseManages.getNewHouseInfo(buildId);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_the_latest_opening://最新开盘

                    // The picker starts at the label's current date, or at today's date from
                    // DateTimeUtils if the label is empty; the chosen text is written back to the
                    // label.
                    String theLatestOpening = mTvTheLatestOpening.getText().toString();
                    if (TextUtils.isEmpty(theLatestOpening)) {
                        theLatestOpening = DateTimeUtils.getCurrentDateYMD();
                    }

                    SysAlertDialog.showAllYearTime(ModificationBuildInfoActivity.this, "最新开盘", theLatestOpening, "确定",
                            (dialog, which, text) -> mTvTheLatestOpening.setText(text), "取消", null);
                    break;

                case R.id.tv_the_first_deal://最早交易

                    String theFirstDeal = mTvTheFirstDeal.getText().toString();
                    if (TextUtils.isEmpty(theFirstDeal)) {
                        theFirstDeal = DateTimeUtils.getCurrentDateYMD();
                    }

                    SysAlertDialog.showAllYearTime(ModificationBuildInfoActivity.this, "最早交易", theFirstDeal, "确定",
                            (dialog, which, text) -> mTvTheFirstDeal.setText(text), "取消", null);

                    break;

                case R.id.tv_form_of_sale://住宅出售形式

                    // The menu shows sellingTheForm. Choice 0 writes "套内", choice 1 writes "建面",
                    // and any other index clears the label.
                    SysAlertDialog.showListviewAlertMenu(ModificationBuildInfoActivity.this, null, sellingTheForm,
                            (dialog, which) -> {
                                if (which == 0) {
                                    mTvFormOfSale.setText("套内");
                                } else if (which == 1) {
                                    mTvFormOfSale.setText("建面");
                                } else {
                                    mTvFormOfSale.setText("");
                                }
                            });
                    break;

                case R.id.tv_form_of_commercial_sale://商业出售形式

                    // Same menu and mapping as the residential sale form, written into the
                    // commercial label.
                    SysAlertDialog.showListviewAlertMenu(ModificationBuildInfoActivity.this, null, sellingTheForm,
                            (dialog, which) -> {
                                if (which == 0) {
                                    mTvFormOfCommercialSale.setText("套内");
                                } else if (which == 1) {
                                    mTvFormOfCommercialSale.setText("建面");
                                } else {
                                    mTvFormOfCommercialSale.setText("");
                                }
                            });
                    break;

                case R.id.tv_confirm://确定
                    confirm();
                    break;
            }
        }
    };

    /**
     * 提交数据
     */
    private void confirm() {
        // Every field's text is copied as it stands, with no trimming; empty fields are sent as
        // empty strings.
        NewHouseInfoModel model = new NewHouseInfoModel();
        model.setBuildId(buildId);
        model.setZxkp(mTvTheLatestOpening.getText().toString());
        model.setZzjf(mTvTheFirstDeal.getText().toString());
        // The checkbox flags are sent as the strings "0" or "1".
        model.setIsSw(isThreePersons + "");
        model.setIsBk(isApplyForACard + "");
        model.setDjglf(mEetExclusiveAdministrativeFee.getText().toString());
        model.setXfglf(mEetNewHouseAdministrativeFee.getText().toString());
        model.setYjje(mEetBrokerage.getText().toString());
        model.setYjjeRatio(mEetBrokeragePercentage.getText().toString());
        model.setXjjl(mEetCashBonus.getText().toString());
        model.setSaleCount(mEetSoldInACycle.getText().toString());
        model.setZzSalePrice(mEetTheAverageHome.getText().toString());
        model.setZzSaleType(mTvFormOfSale.getText().toString());
        model.setSySalePrice(mEetCommercialAverage.getText().toString());
        model.setSySaleType(mTvFormOfCommercialSale.getText().toString());
        model.setReportTime(mEetReportTimeLimit.getText().toString());
        // Area range check. For example, min "120" and max "90" parse to 120.0 and 90.0, so the
        // user gets a toast and nothing is submitted. If either text fails to parse, such as an
        // empty max, the exception is caught and the raw strings are submitted without the check.
        String min = mEetAvailableAreaStart.getText().toString();
        String max = mEetAvailableAreaEnd.getText().toString();
        try {
            double minDouble = Double.parseDouble(min);
            double maxDouble = Double.parseDouble(max);
            if (maxDouble < minDouble) {
                toast("可售区间最大面积不可小于可售区间最小面积");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.setSaleAreaMin(min);
        model.setSaleAreaMax(max);

        model.setDjbt(mEetExclusiveSubsidies.getText().toString());
        model.setPreInfo(mEetSpecialOffers.getText().toString());
        model.setSaleDesc(mEetSellingPointToDescribe.getText().toString());
        model.setYjRemark(mEetTheCommissionNotes.getText().toString());
        model.setRedPoint(mEetTheRedLineScope.getText().toString());

        // The loading dialog is closed in both onSuccess and onFailure. The submit result comes
        // back under GET_MODIFICATION_BUILD_INFO.
        SysAlertDialog.showLoadingDialog(this, "提交中...");
        newHouseManages.getModificationBuildInfo(model);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit in any watched field and refreshes all five counters rather
            // than only the one that changed.
            setTextNumber();
        }
    };

    /**
     * 设置字数
     */
    private void setTextNumber() {
        setNumber(mEetExclusiveSubsidies, mTvExclusiveSubsidiesNumber, djbtCount);
        setNumber(mEetSpecialOffers, mTvSpecialOffersNumber, preInfoCount);
        setNumber(mEetSellingPointToDescribe, mTvSellingPointToDescribeNumber, saleDescCount);
        setNumber(mEetTheCommissionNotes, mTvTheCommissionNotesNumber, yjRemarkCount);
        setNumber(mEetTheRedLineScope, mTvTheRedLineScopeNumber, redPointCount);
    }

    /**
     * Writes "length/limit" into the counter. For example, the text "abc" with limit 50 gives
     * "3/50", and empty text gives "0/50". length() counts UTF-16 chars, so some characters count
     * as two.
     */
    private void setNumber(ExtEditText mEetEditText, TextView mTvtextView, int count) {
        String mEetEditTextText = mEetEditText.getText().toString();
        if (TextUtils.isEmpty(mEetEditTextText)) {
            mTvtextView.setText("0/" + count);
        } else {
            mTvtextView.setText(mEetEditTextText.length() + "/" + count);
        }
    }

    /**
     * 设置数据
     */
    private void setData(NewHouseInfoModel bean) {
        // Fills the form from the server model; the order of the steps matters for the limited
        // text fields further down.
        mTvTheLatestOpening.setText(bean.getZxkp());
        mTvTheFirstDeal.setText(bean.getZzjf());
        // Only the exact string "1" ticks the box; null or any other value leaves it unchecked.
        if (TextUtils.equals(bean.getIsSw(), "1")) {
            mCbIsThreePersons.setChecked(true);
        } else {
            mCbIsThreePersons.setChecked(false);
        }

        if (TextUtils.equals(bean.getIsBk(), "1")) {
            mCbIsApplyForACard.setChecked(true);
        } else {
            mCbIsApplyForACard.setChecked(false);
        }
        mEetExclusiveAdministrativeFee.setText(bean.getDjglf());
        mEetNewHouseAdministrativeFee.setText(bean.getXfglf());
        mEetBrokerage.setText(bean.getYjje());
        mEetBrokeragePercentage.setText(bean.getYjjeRatio());
        mEetCashBonus.setText(bean.getXjjl());
        mEetSoldInACycle.setText(bean.getSaleCount());
        mEetTheAverageHome.setText(bean.getZzSalePrice());
        mTvFormOfSale.setText(bean.getZzSaleType());
        mEetCommercialAverage.setText(bean.getSySalePrice());
        mTvFormOfCommercialSale.setText(bean.getSySaleType());
        mEetReportTimeLimit.setText(bean.getReportTime());
        mEetAvailableAreaStart.setText(bean.getSaleAreaMin());
        mEetAvailableAreaEnd.setText(bean.getSaleAreaMax());
        // The limits are stored first because the counters and length filters below depend on
        // them.
        djbtCount = bean.getDjbtCount();
        preInfoCount = bean.getPreInfoCount();
        saleDescCount = bean.getSaleDescCount();
        yjRemarkCount = bean.getYjRemarkCount();
        redPointCount = bean.getRedPointCount();
        // Counters start at "0/limit"; setting the field texts at the end fires textWatcher, which
        // replaces these with the real lengths.
        mTvExclusiveSubsidiesNumber.setText("0/" + djbtCount);
        mTvSpecialOffersNumber.setText("0/" + preInfoCount);
        mTvSellingPointToDescribeNumber.setText("0/" + saleDescCount);
        mTvTheCommissionNotesNumber.setText("0/" + yjRemarkCount);
        mTvTheRedLineScopeNumber.setText("0/" + redPointCount);

        // Each limited field gets a single LengthFilter capped at its server limit. setFilters
        // replaces any filters the view already had, and a limit of 0 lets nothing be typed.
        InputFilter[] mInputFilter = new InputFilter[1];
        InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(djbtCount);
        mInputFilter[0] = maxLengthFilter;
        mEetExclusiveSubsidies.setFilters(mInputFilter);

        mInputFilter = new InputFilter[1];
        maxLengthFilter = new InputFilter.LengthFilter(preInfoCount);
        mInputFilter[0] = maxLengthFilter;
        mEetSpecialOffers.setFilters(mInputFilter);

        mInputFilter = new InputFilter[1];
        maxLengthFilter = new InputFilter.LengthFilter(saleDescCount);
        mInputFilter[0] = maxLengthFilter;
        mEetSellingPointToDescribe.setFilters(mInputFilter);

        mInputFilter = new InputFilter[1];
        maxLengthFilter = new InputFilter.LengthFilter(yjRemarkCount);
        mInputFilter[0] = maxLengthFilter;
        mEetTheCommissionNotes.setFilters(mInputFilter);

        mInputFilter = new InputFilter[1];
        maxLengthFilter = new InputFilter.LengthFilter(redPointCount);
        mInputFilter[0] = maxLengthFilter;
        mEetTheRedLineScope.setFilters(mInputFilter);

        // The texts are set only after the filters are in place, so setText already applies each
        // limit and a longer server value is cut to it.
        mEetExclusiveSubsidies.setText(bean.getDjbt());
        mEetSpecialOffers.setText(bean.getPreInfo());
        mEetSellingPointToDescribe.setText(bean.getSaleDesc());
        mEetTheCommissionNotes.setText(bean.getYjRemark());
        mEetTheRedLineScope.setText(bean.getRedPoint());
    }

    @Override
    public void initHttp() {
        // One callback handles both requests and chooses what to do by URL.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object object) {
                switch (url) {
                    case URLConstants.GET_NEW_HOUSE_INFO://楼盘详情
                        // On the details reply the object is cast to NewHouseInfoModel and fills
                        // the form.
                        mNhpLslNewHouseDetails.showContentView();
                        NewHouseInfoModel bean = (NewHouseInfoModel) object;
                        setData(bean);
                        break;
                    case URLConstants.GET_MODIFICATION_BUILD_INFO://提交数据
                        // On the submit reply the object is a message string, shown as a toast;
                        // RESULT_OK is set before finish so the calling screen receives it.
                        SysAlertDialog.cancelLoadingDialog();
                        String submitJson = (String) object;
                        toast(submitJson);
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(String url, Object object) {
                // For any failed URL the loading dialog is closed and the message is shown as a
                // toast; only the details request also switches to the error view, whose retry
                // action reloads.
                SysAlertDialog.cancelLoadingDialog();
                toast((String) object);
                switch (url) {
                    case URLConstants.GET_NEW_HOUSE_INFO://楼盘详情
                        mNhpLslNewHouseDetails.showErrorView((String) object);
                        break;
                }
            }

            @Override
            public void onProgress(String url, int curProgress) {

            }
        };

        // The manager is created once and kept; initlize binds it to this activity and to
        // requestCallback.
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }

        newHouseManages.initlize(this, requestCallback);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. "继续修改" has no listener and the user stays on the form;
        // "放弃" runs the default back behaviour through super.
        SysAlertDialog.showAlertDialog(this, "提示", "您正在修改楼盘信息，是否要放弃？",
                "继续修改", null,
                "放弃", (dialog, which) -> ModificationBuildInfoActivity.super.onBackPressed());
    }
}
