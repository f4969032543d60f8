/*
 * Lists report messages page by page through NewHouseManages, which delivers results to an
 * OnListInfoItemLoadListener. initHttp creates that listener and the manager and binds them with
 * initlizePage. loadDetails and the load-more callback do nothing while newHouseManages is null.
 * Each page arrives as onGetPageStart, then one onGetItem per row into mList, then
 * onGetPageFinish, which moves mList into the adapter and chooses the empty, content or footer
 * state. Once a page has been shown, finishing returns RESULT_OK, which MyReportListActivity uses
 * to hide its badge.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.MyReportMessageListAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.model.putonrecords.MyReportMessageListModel;
import com.talnelix.library.base.BaseFragmentActivity;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报备消息
 */

public class MyReportMessageActivity extends BaseFragmentActivity {
    private LoadStateLayout mNhpLslReportMessage;
    private IRecyclerView mNhpIrvReportMessage;
    private MyReportMessageListAdapter mAdapter;
    private List<MyReportMessageListModel> mList;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private NewHouseManages newHouseManages;

    private int reportMessageType = 0;
    /**
     * Read from "JS_ZC" and sent to getReportMessage as a string, so 1 becomes "1".
     */
    private int isZc = 0;// 经纪人 : 0 , 1 经理
    /**
     * Set on the first page finish that has a list, and it decides whether finish() reports
     * RESULT_OK.
     */
    private boolean isLookMessage = false;// 是否有查看消息？

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_report_message;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("报备消息");
        reportMessageType = getIntent().getIntExtra("REPORT_MESSAGE_TYPE", 0);
        isZc = getIntent().getIntExtra("JS_ZC", 0);
        mNhpLslReportMessage = (LoadStateLayout) this.findViewById(R.id.nhp_lsl_report_message);
        mNhpIrvReportMessage = (IRecyclerView) this.findViewById(R.id.nhp_irv_report_message);
        mAdapter = new MyReportMessageListAdapter(this);
        mNhpIrvReportMessage.setLayoutManager(new LinearLayoutManager(this));
        mNhpIrvReportMessage.setAdapter(mAdapter);
        mNhpLslReportMessage.showProgressView("玩命加载中...");
        mNhpLslReportMessage.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNhpLslReportMessage.showProgressView("重新加载...");
                loadDetails();
            }
        });
        mNhpIrvReportMessage.setOnRefreshListener(() -> loadDetails());
        // The footer shows loading before nextPage is requested; onGetPageFinish or onError then
        // sets its final state.
        mNhpIrvReportMessage.setOnLoadMoreListener(loadMoreView -> {
            mNhpIrvReportMessage.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (newHouseManages != null) {
                newHouseManages.nextPage();
            }
        });
        loadDetails();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onGetItem(Object object) {
                    MyReportMessageListModel model = (MyReportMessageListModel) object;
                    mList.add(model);
                }

                // mList holds only the current page. It is created on first use and cleared at
                // each page start, so rows from earlier pages live only in the adapter.
                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean bIsRefresh) {
                    mNhpIrvReportMessage.setRefreshing(false);
                    if (mAdapter != null) {
                        // A refresh replaces the adapter's rows, while a later page appends mList
                        // to them.
                        if (bIsRefresh) {
                            mAdapter.clear();
                        }
                        if (mList != null) {
                            isLookMessage = true;
                            mAdapter.addAll(mList);
                            if (bIsRefresh) {
                                mNhpIrvReportMessage.scrollToPosition(0);
                            }
                        }
                        if (mAdapter.getItemCount() == 0) {
                            mNhpLslReportMessage.showEmptyView("暂无数据");
                        } else {
                            mNhpLslReportMessage.showContentView();
                        }
                        // A full page of at least getPageSize rows may have more after it, so the
                        // footer keeps loading; a shorter page ends the list. With a page size of
                        // 10, for example, 10 rows keep loading and 6 rows show THE_END.
                        mNhpIrvReportMessage.setLoadMoreStatus((mList.size() >= newHouseManages.getPageSize()) ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String errorMsg) {
                    mNhpIrvReportMessage.setRefreshing(false);
                    // A failed later page keeps the rows already shown and ends the footer.
                    if (isFirstPage) {
                        // A first-page failure fills the screen with the error view, whose click
                        // action retries through loadDetails.
                        mNhpLslReportMessage.showErrorView(errorMsg);
                    } else {
                        toast(errorMsg);
                        mNhpIrvReportMessage.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            };
        }
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlizePage(this, listInfoItemLoadListener);
    }

    private void loadDetails() {
        if (newHouseManages != null) {
            newHouseManages.getReportMessage(isZc + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // If no messages were loaded, no result is set, and the caller receives the default
        // cancelled result.
        if (isLookMessage) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.finish();
    }
}
