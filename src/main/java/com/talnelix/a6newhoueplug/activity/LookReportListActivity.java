/*
 * Shows a tabbed set of five report lists for one user, each tab a LookReportListFragment that is
 * built in initView and bound to a ViewPager and tab strip through MyReportPagerAdapter. The
 * search icon opens ReportFiltrateActivity with the current keyword and time range. The values it
 * returns are stored here and pushed into all five fragments. A result for request code 1002 makes
 * each fragment reload. A result for 1014 hides the message text.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.MyReportPagerAdapter;
import com.talnelix.a6newhoueplug.fragment.LookReportListFragment;
import com.talnelix.library.base.BaseFragmentActivity;
import com.talnelix.library.ui.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen's title depends on the STAFF_TYPE extra. Its lists are filtered by the USER_ID extra.
 */
public class LookReportListActivity extends BaseFragmentActivity {
    private ViewPager mVpReport;
    private PagerSlidingTabStrip mPstReportTab;
    /**
     * Tab titles, paired by index with mFragmentList. Both lists must keep the same order and
     * length.
     */
    private List<String> mTitleList;
    private MyReportPagerAdapter viewPageAapter;
    private ArrayList mFragmentList;

    /*开启该界面的意图标识 1：收到的报备 其余：我的报备*/
    private int staffType = 0;
    /*筛选条件*/
    private String keyword = "";//关键字
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间

    private ImageView mNhpIvSearch;
    private TextView mTvReportMessage;
    private ImageView mNhpIvMessage;

    /**
     * Passed to every fragment so each list is scoped to this user.
     */
    private String userId = "";

    /**
     * Kept as fields, not only inside mFragmentList, so onActivityResult can reach each fragment
     * directly to apply filters or reload.
     */
    private LookReportListFragment myReportListFragment1;
    private LookReportListFragment myReportListFragment2;
    private LookReportListFragment myReportListFragment3;
    private LookReportListFragment myReportListFragment4;
    private LookReportListFragment myReportListFragment5;


    @Override
    public int getContentView() {
        return R.layout.nhp_activity_look_report_list;
    }

    @Override
    public void initView() {
        setLeftImageButton();

        // Any value other than 1, including a missing extra (default 0), falls through to the
        // second title.
        staffType = getIntent().getIntExtra("STAFF_TYPE", 0);
        userId = getIntent().getStringExtra("USER_ID");
        if (staffType == 1) {
            setTitle("收到的报备");
        } else {
            setTitle("我的报备");
        }

        mTvReportMessage = (TextView) findViewById(R.id.tv_report_message);
        // Both message views start hidden. A 1014 result hides the text again.
        mTvReportMessage.setVisibility(View.GONE);
        mNhpIvMessage = (ImageView) findViewById(R.id.nhp_iv_message);
        mNhpIvMessage.setVisibility(View.GONE);

        mNhpIvSearch = (ImageView) findViewById(R.id.nhp_iv_search);
        mNhpIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current filter values are sent along so the filter screen opens with the
                // last search already filled in.
                Intent intent = new Intent(LookReportListActivity.this, ReportFiltrateActivity.class);
                intent.putExtra("KEYWORD", keyword);
                intent.putExtra("START_TIME", startTime);
                intent.putExtra("END_TIME", endTime);
                startActivityForResult(intent, 1001);
            }
        });


        mPstReportTab = (PagerSlidingTabStrip) findViewById(R.id.pst_report_tab);
        mVpReport = (ViewPager) findViewById(R.id.vp_report);

        mTitleList = new ArrayList();
        mTitleList.add("全部");
        mTitleList.add("待处理");
        mTitleList.add("未带看");
        mTitleList.add("争议");
        mTitleList.add("成交");

        mFragmentList = new ArrayList();

        // The first fragment gets no setType call, so it lists with whatever type the fragment
        // uses by default. It sits under the first title.
        myReportListFragment1 = new LookReportListFragment();
        myReportListFragment1.setUserId(userId);
        mFragmentList.add(myReportListFragment1);

        myReportListFragment2 = new LookReportListFragment();
        myReportListFragment2.setUserId(userId);
        // Each later fragment gets a type string matching its tab position in mTitleList. For
        // example, index 1 uses "2" and index 4 uses "17".
        myReportListFragment2.setType("2");
        mFragmentList.add(myReportListFragment2);

        myReportListFragment3 = new LookReportListFragment();
        myReportListFragment3.setUserId(userId);
        myReportListFragment3.setType("5");
        mFragmentList.add(myReportListFragment3);

        myReportListFragment4 = new LookReportListFragment();
        myReportListFragment4.setUserId(userId);
        myReportListFragment4.setType("4");
        mFragmentList.add(myReportListFragment4);

        myReportListFragment5 = new LookReportListFragment();
        myReportListFragment5.setUserId(userId);
        myReportListFragment5.setType("17");
        mFragmentList.add(myReportListFragment5);


        // The adapter receives the fragment and title lists together and pairs them by position.
        viewPageAapter = new MyReportPagerAdapter(this, getSupportFragmentManager(), mFragmentList, mTitleList);

        //ViewPager加载adapter
        mVpReport.setAdapter(viewPageAapter);
        mVpReport.setCurrentItem(0);
        // Runs after setAdapter, because the strip builds its tabs from the pager's adapter.
        mPstReportTab.setViewPager(mVpReport);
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
        // Results that were cancelled are ignored, so existing filters and lists stay as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The fields are overwritten, so the next launch of the filter screen shows these
                // values.
                keyword = data.getStringExtra("KEYWORD");
                startTime = data.getStringExtra("START_TIME");
                endTime = data.getStringExtra("END_TIME");
                // The same filter goes to all five tabs, which keeps every tab consistent
                // whichever one the user switches to.
                myReportListFragment1.setFiltrate(keyword, startTime, endTime);
                myReportListFragment2.setFiltrate(keyword, startTime, endTime);
                myReportListFragment3.setFiltrate(keyword, startTime, endTime);
                myReportListFragment4.setFiltrate(keyword, startTime, endTime);
                myReportListFragment5.setFiltrate(keyword, startTime, endTime);
            }
            // Reloads every tab, not just the visible one, since a change may move a report
            // between statuses.
            if (requestCode == 1002) {
                myReportListFragment1.loadDetails();
                myReportListFragment2.loadDetails();
                myReportListFragment3.loadDetails();
                myReportListFragment4.loadDetails();
                myReportListFragment5.loadDetails();
            }
            if (requestCode == 1014) {
                mTvReportMessage.setVisibility(View.GONE);
            }
        }
    }
}
