/*
 * Shows a paged list of NewHouseDynamicModel records for the building id passed as the "buildId"
 * intent extra. initHttp builds one NewHouseManages loader bound to an anonymous
 * OnListInfoItemLoadListener. loadDetails, the pull-to-refresh gesture and the error-view retry
 * all ask the loader for data, and the load-more footer asks it for the next page. For each page
 * the listener is called as onGetPageStart, then onGetItem once per item, then onGetPageFinish.
 * That last call copies the buffered page into the adapter and sets the state layout and the
 * footer.
 */
package com.talnelix.a6newhoueplug.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.DyNewHouseListAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.model.NewHouseDynamicModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;

import java.util.ArrayList;
import java.util.List;

public class NewHouseDynamicListActivity extends BaseActivity {

    private LoadStateLayout xLslLoadingLayout;

    private IRecyclerView mNhpIrvNhdDyList;
    private DyNewHouseListAdapter mAdpater;

    private NewHouseManages homepgaeManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;

    /**
     * Replaced in initView by the "buildId" extra, which is null when the intent lacks it.
     */
    private String buildId = "";
    /**
     * Buffer for the page being received; it holds one page only, because onGetPageStart empties
     * it.
     */
    private List<NewHouseDynamicModel> mList;

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_dynamic_list;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("楼盘动态");
        buildId = getIntent().getStringExtra("buildId");
        mNhpIrvNhdDyList = (IRecyclerView) findViewById(R.id.nhp_irv_nhd_dy_list);
        xLslLoadingLayout = (LoadStateLayout) findViewById(R.id.x_lsl_loading_layout);
        // The progress view stays up until the listener reports a page or an error.
        xLslLoadingLayout.showProgressView("玩命加载中...");
        mAdpater = new DyNewHouseListAdapter(this);
        mNhpIrvNhdDyList.setLayoutManager(new LinearLayoutManager(this));
        mNhpIrvNhdDyList.setAdapter(mAdpater);
        loadDetails();
    }

    @Override
    public void initListener() {
        // The retry action on the error or empty view shows progress again and repeats the same
        // request as the first load.
        xLslLoadingLayout.setErrorAndEmptyAction(v -> {
            xLslLoadingLayout.showProgressView("重新加载中...");
            loadDetails();
        });
        mNhpIrvNhdDyList.setOnRefreshListener(() -> loadDetails());
        mNhpIrvNhdDyList.setOnLoadMoreListener(v -> {
            // Guarded like loadDetails, so scrolling to the end does nothing until initHttp has
            // created the manager.
            if (homepgaeManages != null) homepgaeManages.nextPage();
        });
    }

    private void loadDetails() {
        // Does nothing while homepgaeManages is null, so a call made before initHttp sends no
        // request.
        if (homepgaeManages != null) homepgaeManages.getNewHouseDynamic(buildId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

        // The listener is built once and reused if initHttp runs again.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    NewHouseDynamicModel model = (NewHouseDynamicModel) item;
                    // Relies on onGetPageStart having created mList before the first item arrives.
                    mList.add(model);
                }

                @Override
                public void onGetPageStart() {
                    if (mList == null) mList = new ArrayList<>();
                    else mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {
                    mNhpIrvNhdDyList.setRefreshing(false);
                    if (mAdpater != null) {
                        // When isFirstPage is true the adapter is emptied and scrolled to the top first, so
                        // this page replaces the list instead of being appended.
                        if (isFirstPage) {
                            mAdpater.clear();
                            mNhpIrvNhdDyList.scrollToPosition(0);
                        }
                        if (mList != null)
                            mAdpater.addAll(mList);
                        if (mAdpater.getItemCount() == 0)
                            xLslLoadingLayout.showEmptyView("暂无数据");
                        else xLslLoadingLayout.showContentView();
                        // The footer keeps offering more only when this page was full. With a page
                        // size of 10, a page of 10 items leaves it LOADING, while a page of 7
                        // items sets THE_END.
                        mNhpIrvNhdDyList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    // Only the third argument is shown as the error text. A failed later page
                    // keeps the rows already shown and ends the footer.
                    mNhpIrvNhdDyList.setRefreshing(false);
                    if (isFirstPage) {
                        xLslLoadingLayout.showErrorView(msg);
                    } else {
                        toast(msg);
                        mNhpIrvNhdDyList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            };
        }

        if (homepgaeManages == null) homepgaeManages = new NewHouseManages();
        // Binds the manager to this activity and the listener, so every later request reports back
        // through that listener.
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
    }
}
