/*
 * Shows a filter form for reports, with a keyword field and start and end dates, and hands the
 * chosen values back to the activity that opened it. initView fills the form from the KEYWORD,
 * START_TIME and END_TIME extras, and initListener attaches one shared click listener. Each date
 * picker validates its choice with compareDateToCurrentData or compareTime before storing it in
 * startTime or endTime. Confirm returns the non-empty values under the same three keys. A caller
 * can therefore pass the last result back in to pre-fill the form.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReportFiltrateActivity extends BaseActivity{
    private EditText mNhpEtKeey;
    private TextView mNhpTvStartTime;
    private TextView mNhpTvEndTime;
    private Button mNhpBtnConfirm;
    /**
     * These hold the accepted dates as picker text, and stay null until chosen or pre-filled. They
     * are kept apart from the TextViews so each picker can check its choice against the other
     * bound.
     */
    private String startTime;
    private String endTime;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.nhp_tv_start_time://开始时间
                    SysAlertDialog.showAlertDateTimeDialog(ReportFiltrateActivity.this,
                            "选择开始时间", DateTimeUtils.getCurrentDate(),
                            "确定", new SysAlertDialog.OnDialogTextClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which, String text) {
                                    // The start date may equal today but not be later. A choice
                                    // that fails to parse also lands here, because the helper then
                                    // returns false.
                                    if (!compareDateToCurrentData(text)) {
                                        toast("不能大于当前时间，请重新选择");
                                    }else {
                                        if (!TextUtils.isEmpty(endTime)){
                                            // The end date is the first argument, so the start
                                            // must be strictly earlier. Picking the same day as
                                            // the end date is rejected.
                                            if (!compareTime(endTime, text)) {
                                                toast("不能大于结束时间，请重新选择");
                                            }else {
                                                startTime = text;
                                                mNhpTvStartTime.setText(startTime);
                                            }
                                        }else {
                                            startTime = text;
                                            mNhpTvStartTime.setText(startTime);
                                        }
                                    }

                                }

                    }, "取消", null, false);
                    break;
                case R.id.nhp_tv_end_time://结束时间
                    SysAlertDialog.showAlertDateTimeDialog(ReportFiltrateActivity.this,
                            "选择结束时间", DateTimeUtils.getCurrentDate(),
                            "确定", new SysAlertDialog.OnDialogTextClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which, String text) {
                                    // The end date is checked only against an existing start, and
                                    // not against today.
                                    if (!TextUtils.isEmpty(startTime)){
                                        // This passes only when startTime falls strictly before
                                        // the chosen end. An end on the same day as the start
                                        // shows the toast and leaves endTime unchanged.
                                        if (!compareTime(text, startTime)) {
                                            toast("不能小于开始时间，请重新选择");
                                        }else {
                                            endTime = text;
                                            mNhpTvEndTime.setText(endTime);
                                        }
                                    }else {
                                        endTime = text;
                                        mNhpTvEndTime.setText(endTime);
                                    }

                                }
                            }, "取消", null, false);
                    break;
                case R.id.nhp_btn_confirm://筛选
                    Intent intent = new Intent();
                    String keey = mNhpEtKeey.getText().toString();
                    // Empty values are left out entirely, not put as empty strings, so the
                    // receiver sees a missing extra for each unused filter.
                    if (!TextUtils.isEmpty(keey)){
                        intent.putExtra("KEYWORD", keey);
                    }
                    if (!TextUtils.isEmpty(startTime)){
                        intent.putExtra("START_TIME", startTime);
                    }
                    if (!TextUtils.isEmpty(endTime)){
                        intent.putExtra("END_TIME", endTime);
                    }
                    // The result must be set before finish(), or the caller receives no data.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    //和当前时间比较
    public boolean compareDateToCurrentData(String startTime) {
        // This returns true when today is on or after the given day. Both strings are parsed with
        // the day-only pattern, so any time of day is dropped from the comparison. It starts
        // false, so a ParseException also yields false.
        boolean isTrue = false;//是否通过
        String currentTime =DateTimeUtils.getCurrentTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(currentTime);
            Date date2 = sdf.parse(startTime);
            // The >= makes today itself acceptable.
            if (date1.getTime() >= date2.getTime()){
                isTrue = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;
    }

    //比较时间：s2 早于 s1 时返回 true
    public boolean compareTime(String s1, String s2) {
        // This stays false on a parse failure, so callers treat unparseable input as a failed
        // check.
        boolean isTrue = false;//是否通过
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(s1);
            Date date2 = sdf.parse(s2);
            java.util.Calendar c1 = java.util.Calendar.getInstance();
            java.util.Calendar c2 = java.util.Calendar.getInstance();
            c1.setTime(date1);
            c2.setTime(date2);
            // before() is strict, so equal days give false. For example, compareTime(d, d) is
            // false, while compareTime(d, d-1) is true.
            if (c2.before(c1)){
                isTrue = true;
            }else {
                isTrue = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isTrue;
    }
    @Override
    public void initHttp() {

    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("搜索");
        // These keys match the ones written on confirm. Pre-filled dates are stored without
        // running the picker checks.
        String key =  getIntent().getStringExtra("KEYWORD");
        String start = getIntent().getStringExtra("START_TIME");
        String end = getIntent().getStringExtra("END_TIME");
        mNhpEtKeey = (EditText) findViewById(R.id.nhp_et_keey);
        mNhpTvStartTime = (TextView) findViewById(R.id.nhp_tv_start_time);
        mNhpTvEndTime = (TextView) findViewById(R.id.nhp_tv_end_time);
        mNhpBtnConfirm = (Button) findViewById(R.id.nhp_btn_confirm);

        if (!TextUtils.isEmpty(key)){
            mNhpEtKeey.setText(key);
        }
        // Setting the field as well as the text lets the later picker checks compare against this
        // pre-filled bound.
        if (!TextUtils.isEmpty(start)){
            startTime = start;
            mNhpTvStartTime.setText(startTime);
        }
        if (!TextUtils.isEmpty(end)){
            endTime = end;
            mNhpTvEndTime.setText(endTime);
        }
    }

    @Override
    public void initListener() {
        // The views used here are assigned in initView, so that method must have run first.
        mNhpTvStartTime.setOnClickListener(clickListener);
        mNhpTvEndTime.setOnClickListener(clickListener);
        mNhpBtnConfirm.setOnClickListener(clickListener);
    }

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_report_filtrate;
    }

    @Override
    public void initData() {

    }


}
