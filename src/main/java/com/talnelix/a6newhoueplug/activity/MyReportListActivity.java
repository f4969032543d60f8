/*
 * Shows report records in five swipeable tabs, each backed by its own MyReportListFragment, with a
 * title chosen from the staff type passed in the intent. The search icon opens a filter screen and
 * the message icon opens the message list, both for a result. Depending on the request code,
 * onActivityResult then pushes new filter values into all five fragments, reloads them, or hides
 * the unread badge. Selecting a tab asks that fragment to fetch its data again. The filter fields
 * keep the last chosen values, so the filter screen reopens with them.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.MyReportPagerAdapter;
import com.talnelix.a6newhoueplug.fragment.MyReportListFragment;
import com.talnelix.library.base.BaseFragmentActivity;
import com.talnelix.library.ui.PagerSlidingTabStrip;
import com.talnelix.library.utils.DevelopLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报备列表
 */

public class MyReportListActivity extends BaseFragmentActivity {
    private ImageView mNhpIvSearch;// 查询
    private ImageView mNhpIvMessage;// 消息
    private TextView mTvReportMessage;// 消息数量

    private PagerSlidingTabStrip mPstReportTab;
    private ViewPager mVpReport;

    private List<String> mTitleList;
    private ArrayList mFragmentList;
    private MyReportPagerAdapter viewPageAapter;

    private MyReportListFragment myReportListFragment1;// 全部
    private MyReportListFragment myReportListFragment2;// 待处理
    private MyReportListFragment myReportListFragment3;// 未带看
    private MyReportListFragment myReportListFragment4;// 争议
    private MyReportListFragment myReportListFragment5;// 成交

    /**
     * Read from "STAFF_TYPE". Any value other than 1 gets the "我的报备" title, and the value is
     * copied into every fragment.
     */
    private int staffType = 0;// 职员类型 : 0 经纪人 1 经理
    /**
     * Last filter values. They start empty and are replaced by whatever the filter screen returns,
     * which is null for any extra it leaves out.
     */
    private String keyword = "";
    private String startTime = "";
    private String endTime = "";

    private int reportMessageNumber = 0;// 消息数量

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_my_report_list;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        staffType = getIntent().getIntExtra("STAFF_TYPE", 0);
        if (staffType == 1) {
            setTitle("收到的报备");
        } else {
            setTitle("我的报备");
        }
        // 消息
        reportMessageNumber = getIntent().getIntExtra("REPORT_MESSAGE_NUMBER", 0);
        mTvReportMessage = (TextView) this.findViewById(R.id.tv_report_message);
        // Badge rules: 0 or less hides it, 1 to 99 shows the number, and anything above shows
        // "99+". For example, 150 displays "99+" and 7 displays "7".
        if (reportMessageNumber > 0) {
            if (reportMessageNumber > 99) {
                mTvReportMessage.setText("99+");
            } else {
                mTvReportMessage.setText("" + reportMessageNumber);
            }
            mTvReportMessage.setVisibility(View.VISIBLE);
        } else {
            mTvReportMessage.setVisibility(View.GONE);
        }
        // 查询
        mNhpIvSearch = (ImageView) this.findViewById(R.id.nhp_iv_search);
        mNhpIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent se = new Intent(MyReportListActivity.this, ReportFiltrateActivity.class);
                // 带过去的参数
                se.putExtra("KEYWORD", keyword);
                se.putExtra("START_TIME", startTime);
                se.putExtra("END_TIME", endTime);
                startActivityForResult(se, 1001);
            }
        });
        // 查看消息
        mNhpIvMessage = (ImageView) this.findViewById(R.id.nhp_iv_message);
        mNhpIvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent massages = new Intent(MyReportListActivity.this, MyReportMessageActivity.class);
                // Maps staffType to "JS_ZC": 0 stays 0, and every other value, not only 1, becomes
                // 1.
                if (staffType == 0) {
                    // 0 经纪人 1 经理
                    massages.putExtra("JS_ZC", 0);
                } else {
                    massages.putExtra("JS_ZC", 1);
                }
                // Request code 1014 lets onActivityResult hide the badge when the message screen
                // reports RESULT_OK.
                startActivityForResult(massages, 1014);
            }
        });
        mPstReportTab = (PagerSlidingTabStrip) this.findViewById(R.id.pst_report_tab);
        mVpReport = (ViewPager) this.findViewById(R.id.vp_report);

        // 标签
        mTitleList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("待处理");
        mTitleList.add("未带看");
        mTitleList.add("争议");
        mTitleList.add("成交");

        // 创建碎片
        mFragmentList = new ArrayList<>();
        // 全部
        myReportListFragment1 = new MyReportListFragment();
        myReportListFragment1.setStaffType(staffType);
        mFragmentList.add(myReportListFragment1);
        // 待处理
        myReportListFragment2 = new MyReportListFragment();
        myReportListFragment2.setType("2");
        myReportListFragment2.setStaffType(staffType);
        mFragmentList.add(myReportListFragment2);
        // 未带看
        myReportListFragment3 = new MyReportListFragment();
        myReportListFragment3.setType("5");
        myReportListFragment3.setStaffType(staffType);
        mFragmentList.add(myReportListFragment3);
        // 争议
        myReportListFragment4 = new MyReportListFragment();
        myReportListFragment4.setType("4");
        myReportListFragment4.setStaffType(staffType);
        mFragmentList.add(myReportListFragment4);
        // 成交
        myReportListFragment5 = new MyReportListFragment();
        myReportListFragment5.setType("17");
        myReportListFragment5.setStaffType(staffType);
        mFragmentList.add(myReportListFragment5);


        viewPageAapter = new MyReportPagerAdapter(this, getSupportFragmentManager(), mFragmentList, mTitleList);
        // With five pages, a limit of 4 keeps every fragment alive while swiping, so none is
        // destroyed and recreated.
        mVpReport.setOffscreenPageLimit(4);
        mVpReport.setAdapter(viewPageAapter);
        mVpReport.setCurrentItem(0);
        mPstReportTab.setViewPager(mVpReport);

        mVpReport.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DevelopLog.d("======", "滑动到当前页请求数据 == " + position);
                // The size check skips positions past the end of the list. Every page change calls
                // getDataList on the newly selected fragment, so a tab refetches each time it is
                // shown.
                if (mFragmentList.size() > position) {
                    MyReportListFragment fragment = (MyReportListFragment) mFragmentList.get(position);
                    if (fragment != null) {
                        fragment.getDataList();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result leaves the filters, the lists and the badge
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1001) {// 查询
                    keyword = data.getStringExtra("KEYWORD");
                    startTime = data.getStringExtra("START_TIME");
                    endTime = data.getStringExtra("END_TIME");
                    // The same filter goes to all five tabs, so switching tabs keeps the search
                    // consistent.
                    myReportListFragment1.setFiltrate(keyword, startTime, endTime);
                    myReportListFragment2.setFiltrate(keyword, startTime, endTime);
                    myReportListFragment3.setFiltrate(keyword, startTime, endTime);
                    myReportListFragment4.setFiltrate(keyword, startTime, endTime);
                    myReportListFragment5.setFiltrate(keyword, startTime, endTime);
                }
                if (requestCode == 1002) {// 更新
                    myReportListFragment1.loadDetails();
                    myReportListFragment2.loadDetails();
                    myReportListFragment3.loadDetails();
                    myReportListFragment4.loadDetails();
                    myReportListFragment5.loadDetails();
                }
                if (requestCode == 1014) {// 查看消息
                    // Hides the badge without recomputing the count; nothing in this activity
                    // shows it again.
                    mTvReportMessage.setVisibility(View.GONE);
                }
                break;
        }
    }

}
