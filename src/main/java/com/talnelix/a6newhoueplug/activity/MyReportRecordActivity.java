/*
 * Shows two MyReportRecordListFragment instances, type 0 and type 1, stacked in one container and
 * switched by a radio group. Switching uses hide and show rather than replace, so each fragment
 * keeps its state. The title bar's search icon opens a search page in the host application by
 * explicit class name. That page's result under request 1004 supplies a name, phone and agent id,
 * which are applied to both fragments together.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.fragment.MyReportRecordListFragment;
import com.talnelix.library.base.BaseFragmentActivity;

public class MyReportRecordActivity extends BaseFragmentActivity {
    /**
     * 我的报备
     */
    private RadioButton mNhpRbMyReportRecord;
    /**
     * 推送我的
     */
    private RadioButton mNhpRbReportingToMeRecord;
    /**
     * 记录内容
     */
    private FrameLayout mNhpFlReportRecord;


    private MyReportRecordListFragment reportRecord;
    private MyReportRecordListFragment reportingToMeRecord;
    private RadioGroup mNhpRgReport;
    /**
     * Holds the transaction built most recently. Each radio change starts and commits a new one,
     * because a committed transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    private String name = "";
    private String phone = "";
    private String agentId = "";

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_report_record;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("历史报备记录");
        setRightImageButton(R.mipmap.nhp_search_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the host page, such as no matching activity, is
                // caught and ignored, so the tap does nothing.
                try {
                    Intent intent=new Intent();
                    // 宿主应用的包名及页面类名
                    intent.setClassName("agent.daojiale.com","agent.daojiale.com.activity.my.newHouseReport.ReportRecordSeekActivity");
                    intent.putExtra("byyj","yes");
                    startActivityForResult(intent,1004);
                } catch (Exception e) {
                }
            }
        });

        mNhpRgReport = (RadioGroup) this.findViewById(R.id.nhp_rg_report);
        mNhpRbMyReportRecord = (RadioButton) this.findViewById(R.id.nhp_rb_my_report_record);
        mNhpRbReportingToMeRecord = (RadioButton) this.findViewById(R.id.nhp_rb_reporting_to_me_record);
        mNhpFlReportRecord = (FrameLayout) this.findViewById(R.id.nhp_fl_report_record);

        reportRecord = new MyReportRecordListFragment();
        reportRecord.setType(0);
        reportingToMeRecord = new MyReportRecordListFragment();
        reportingToMeRecord.setType(1);
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Both fragments are added once and the type 1 one is hidden immediately, so the screen
        // opens on the type 0 list.
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.nhp_fl_report_record,reportRecord);
        fragmentTransaction.add(R.id.nhp_fl_report_record,reportingToMeRecord);
        fragmentTransaction.hide(reportingToMeRecord).show(reportRecord);
        fragmentTransaction.commit();

        mNhpRgReport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first button shows the type 1 list.
                if (checkedId == R.id.nhp_rb_my_report_record){
                    fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.hide(reportingToMeRecord).show(reportRecord);
                    fragmentTransaction.commit();
                }else{
                    fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.hide(reportRecord).show(reportingToMeRecord);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on request 1004 whatever the resultCode, as long as data is present, and gives both
        // lists the same filter.
        if (requestCode==1004){
            if (data!=null) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                agentId = data.getStringExtra("agentId");
                reportRecord.setFiltrate(name, phone, agentId);
                reportingToMeRecord.setFiltrate(name, phone, agentId);
            }
        }
    }
}
