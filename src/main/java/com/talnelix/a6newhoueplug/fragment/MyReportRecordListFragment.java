/*
 * Shows a paged, pull-to-refresh list of MyReportListModel rows in a recycler view, wrapped by a
 * load-state layout that switches between progress, empty, error and content views. initHttp
 * builds one page listener and one NewHouseManages, and registers the listener through
 * initlizePage. loadDetails then requests records with the current type and filter fields, and
 * load-more asks the manager for the next page. The listener gathers a page into mList:
 * onGetPageStart creates or empties it, onGetItem appends each model, and onGetPageFinish copies
 * it into the adapter, which keeps the rows shown so far.
 */
package com.talnelix.a6newhoueplug.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.MyReportRecordListAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.library.base.BaseFragment;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;

import java.util.ArrayList;
import java.util.List;

public class MyReportRecordListFragment extends BaseFragment {

    private LoadStateLayout mNhpLslReportRecord;
    private IRecyclerView mNhpIrvReportRecord;
    private MyReportRecordListAdapter mAdapter;

    /**
     * Holds only the page being received, because it is emptied at each page start; the adapter
     * keeps the accumulated rows.
     */
    private List<MyReportListModel> mList;
    private NewHouseManages newHouseManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * These are the request parameters that loadDetails reads; type is sent as its decimal text,
     * so the default 0 goes out as "0".
     */
    private int type = 0;
    private String name = "";
    private String phone = "";
    private String counselor = "";

    @Override
    public void initView() {
        mNhpLslReportRecord = (LoadStateLayout) findViewById(R.id.nhp_lsl_report_record);
        mNhpIrvReportRecord = (IRecyclerView) findViewById(R.id.nhp_irv_report_record);

        mAdapter = new MyReportRecordListAdapter(getActivity());
        mNhpIrvReportRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNhpIrvReportRecord.setAdapter(mAdapter);
        //点击重试的监听
        mNhpLslReportRecord.showProgressView("玩命加载中...");
        // Retry from the error or empty view shows the progress view again and repeats the same
        // request with the current filters.
        mNhpLslReportRecord.setErrorAndEmptyAction(view -> {
            mNhpLslReportRecord.showProgressView("重新加载...");
            loadDetails();
        });
        // Pull-to-refresh reissues the loadDetails request; onGetPageFinish or onError turns the
        // refresh indicator off again.
        mNhpIrvReportRecord.setOnRefreshListener(() -> {
            loadDetails();
        });
        //加载更多
        mNhpIrvReportRecord.setOnLoadMoreListener(view -> {
            // The footer is set to LOADING before the next page is asked for; nothing is requested
            // while newHouseManages is still null.
            mNhpIrvReportRecord.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (newHouseManages != null) newHouseManages.nextPage();
        });
        // This initial load does nothing unless initHttp has already created newHouseManages.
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
        // The listener and the manager are built once, so a repeated initHttp call reuses both and
        // only runs initlizePage again.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    // Each row is cast to MyReportListModel and added to mList, which must already
                    // exist; onGetPageStart creates it.
                    MyReportListModel model = (MyReportListModel) object;
                    mList.add(model);
                }

                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {
                    mNhpIrvReportRecord.setRefreshing(false);
                    if (mAdapter != null) {
                        // When isFirstPage is true the adapter contents are replaced and the list scrolls to
                        // the top; otherwise the page is appended.
                        if (isFirstPage) mAdapter.clear();
                        if (mList != null) {
                            mAdapter.addAll(mList);
                            if (isFirstPage) mNhpIrvReportRecord.scrollToPosition(0);
                        }
                        // The empty view depends on the adapter's total, not on this page, so an
                        // empty later page still shows content.
                        if ((mAdapter.getItemCount() == 0))
                            mNhpLslReportRecord.showEmptyView("暂无数据");
                        else mNhpLslReportRecord.showContentView();
                        // A page at least as long as the page size may have more rows behind it.
                        // With a page size of 10, a page of 10 rows keeps the footer LOADING and a
                        // page of 7 rows sets THE_END.
                        mNhpIrvReportRecord.setLoadMoreStatus(mList.size() >= newHouseManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    // Only the third argument is shown as the error text. A failed later page
                    // keeps the rows already shown and ends the footer.
                    mNhpIrvReportRecord.setRefreshing(false);
                    if (isFirstPage) {
                        mNhpLslReportRecord.showErrorView(msg);
                    } else {
                        toast(msg);
                        mNhpIrvReportRecord.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            };
        }
        if (newHouseManages == null) newHouseManages = new NewHouseManages();
        newHouseManages.initlizePage(getActivity(), listInfoItemLoadListener);
    }


    /**
     * Does nothing before initHttp has run; otherwise it sends type as text along with the three
     * filter strings.
     */
    private void loadDetails() {
        if (newHouseManages != null)
            newHouseManages.getReportRecord(type + "", name, phone, counselor);
    }


    @Override
    public int getContentView() {
        return R.layout.nhp_fragment_my_report_record;
    }

    /**
     * Only stores the value, with no reload, so it takes effect at the next loadDetails, refresh
     * or retry.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores all three filters and reloads at once with them.
     */
    public void setFiltrate(String name, String phone, String counselor) {
        this.name = name;
        this.phone = phone;
        this.counselor = counselor;
        loadDetails();
    }
}
