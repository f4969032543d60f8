/*
 * Shows a paged list of new-house customer sources with keyword search, adding a client and
 * deleting one. Every load goes through loadDetails, which sends the current key to
 * homepgaeManages and does nothing while that manager is still null; initHttp creates the manager
 * and registers both callbacks. Page results come back through listInfoItemLoadListener, which
 * fills the sourceListModels buffer and then moves it into the adapter. A finished delete comes
 * back through requestCallback, which reloads the list. The text watcher keeps key current and
 * swaps the add and search buttons.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.NewHouseSourceAdapter;
import com.talnelix.a6newhoueplug.dialog.TestDialog;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.clientsource.NewHouseSourceListModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.animation.ScaleInAnimation;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class NewHouseSourceActivity extends BaseActivity {
    private ImageView mBhpBarBack, mNhpIvAddSource, mNhpIvSearch;
    private LoadStateLayout mNhpSourceLoadState;
    private IRecyclerView mNhpIrvSourceList;
    private ExtEditText mNhpTvTitleName;
    private TextChangeWatcher textWatcher;
    /**
     * Read from the "TYPE" intent extra, 0 when absent, and passed to the adapter.
     */
    private int type;

    private NewHouseManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    /**
     * Holds only the page being received: it is cleared at each page start and copied into the
     * adapter when the page finishes.
     */
    private List<NewHouseSourceListModel> sourceListModels;
    private OnListInfoItemLoadListener listInfoItemLoadListener;


    private NewHouseSourceAdapter adapter;

    /**
     * Search keyword sent with each load; it starts empty and is updated by TextChangeWatcher.
     */
    private String key = "";

    @Override
    public void initView() {
        type = getIntent().getIntExtra("TYPE", 0);
        mBhpBarBack = (ImageView) findViewById(R.id.bhp_bar_back);
        mNhpTvTitleName = (ExtEditText) findViewById(R.id.nhp_tv_title_name);
        textWatcher = new TextChangeWatcher();
        mNhpTvTitleName.addTextChangedListener(textWatcher);
        mNhpIvAddSource = (ImageView) findViewById(R.id.nhp_iv_add_source);
        mNhpIvSearch = (ImageView) findViewById(R.id.nhp_iv_search);
        mNhpSourceLoadState = (LoadStateLayout) findViewById(R.id.nhp_source_load_state);
        mNhpIrvSourceList = (IRecyclerView) findViewById(R.id.nhp_irv_source_list);
        sourceListModels = new ArrayList<>();
        mNhpIrvSourceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewHouseSourceAdapter(this, type);
        adapter.openLoadAnimation(new ScaleInAnimation());
        mNhpIrvSourceList.setAdapter(adapter);
        // Pull-to-refresh reloads from the first page with the current key.
        mNhpIrvSourceList.setOnRefreshListener(() -> {
            loadDetails();
        });
        // Sets the footer to loading before the request; the null check covers a manager not yet
        // created by initHttp.
        mNhpIrvSourceList.setOnLoadMoreListener(view -> {
            mNhpIrvSourceList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (homepgaeManages != null) {
                homepgaeManages.nextPage();
            }
        });
        mNhpSourceLoadState.showProgressView("玩命加载中...");
        // The same action handles both the error view and the empty view: it shows progress and
        // retries the first page.
        mNhpSourceLoadState.setErrorAndEmptyAction(view -> {
            mNhpSourceLoadState.showProgressView("重新加载...");
            loadDetails();
        });
        // The first load only happens if initHttp has already created homepgaeManages, because
        // loadDetails skips silently while it is null.
        loadDetails();
    }

    //加载详情
    private void loadDetails() {
        if (homepgaeManages != null) {
            homepgaeManages.getNewAddSourcelist(key);
        }
    }

    @Override
    public void initListener() {
        mBhpBarBack.setOnClickListener(onClickListener);
        mNhpIvAddSource.setOnClickListener(onClickListener);
        mNhpIvSearch.setOnClickListener(onClickListener);
        // Deleting runs in a chain: a confirm dialog, then a loading dialog and deleteClient, then
        // the CLIENT_DELETE branch of requestCallback, which closes the dialog and reloads.
        adapter.setmItemClickListener(new NewHouseSourceAdapter.ItemClickListener() {
            @Override
            public void itemClickListener(int position, String customerId) {
                //删除客户
                TestDialog.getPublilcTest(NewHouseSourceActivity.this,"","是否删除该客户？","取消",
                        "确定",new SelectUtils(){

                            // The value passed in is ignored; without a manager the confirm does
                            // nothing and no loading dialog appears.
                            @Override
                            public void getData(Object value) {
                                if(homepgaeManages != null){
                                    SysAlertDialog.showLoadingDialog(NewHouseSourceActivity.this,"删除中...");
                                    homepgaeManages.deleteClient(customerId);
                                }
                            }
                        });
            }
        });
    }

    //监听实现
    @Override
    public void initHttp() {
        // The page listener is built once and kept, while requestCallback is rebuilt on every
        // call.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener<NewHouseSourceListModel>() {
                @Override
                public void onGetItem(NewHouseSourceListModel item) {
                    sourceListModels.add(item);
                }

                @Override
                public void onGetPageStart() {

                    // Clearing here stops rows from an earlier page being added to the adapter a
                    // second time.
                    if (null == sourceListModels)
                        sourceListModels = new ArrayList<>();
                    else
                        sourceListModels.clear();
                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {
                    mNhpIrvSourceList.setRefreshing(false);
                    if (adapter != null) {
                        // The first page replaces what the adapter holds; later pages are added
                        // after it.
                        if (isFirstPage)
                            adapter.clear();
                        if (sourceListModels != null)
                            adapter.addAll(sourceListModels);
                        // The empty view depends on the adapter's total, so an empty later page
                        // still shows the content.
                        if (adapter.getItemCount() == 0)
                            mNhpSourceLoadState.showEmptyView("暂无数据");
                        else
                            mNhpSourceLoadState.showContentView();
                        // A full page means more rows may follow. With a page size of 10, 10 rows
                        // keep the footer loading and 7 rows set it to the end. homepgaeManages is
                        // not null here because this listener is only registered after it exists.
                        mNhpIrvSourceList.setLoadMoreStatus(sourceListModels.size() >= homepgaeManages.getPageSize() ?
                                LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    toast(msg);
                    mNhpIrvSourceList.setRefreshing(false);
                    // A failed later page keeps the rows already shown and ends the footer.
                    if (isFirstPage)
                        mNhpSourceLoadState.showErrorView(msg);
                    else
                        mNhpIrvSourceList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            };
        }

        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String path, Object data) {
                // The loading dialog is closed on every success path, but only the delete path is
                // handled.
                SysAlertDialog.cancelLoadingDialog();
                switch (path) {
                    case URLConstants.CLIENT_DELETE: //删除客户(用户)
                        // The delete response data is cast to String for the toast, so any other
                        // type would throw here.
                        toast((String)data);
                        // Reloads from the first page with the current key so the deleted row
                        // disappears.
                        loadDetails();
                        break;
                }
            }

            @Override
            public void onFailure(String path, Object errObj) {
                SysAlertDialog.cancelLoadingDialog();
                // String concatenation turns a null errObj into the text "null" instead of
                // throwing.
                toast(""+errObj);
            }

            @Override
            public void onProgress(String path, int progress) {

            }
        };
        // Reuses an existing manager and registers the newly built requestCallback on it again.
        if (homepgaeManages == null)
            homepgaeManages = new NewHouseManages();

        homepgaeManages.initlize(this, requestCallback);
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful return from the add-client screen, request code 1012, triggers a
            // reload.
            if (requestCode == 1012) {
                loadDetails();
            }

        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.bhp_bar_back) {
                finish();
            } else if (id == R.id.nhp_iv_add_source) {
                Intent intent = new Intent(NewHouseSourceActivity.this, AddClientAcitivity.class);
                intent.putExtra("title", "add");
                // 1012 must match the check in onActivityResult, or the list will not refresh
                // after a client is added.
                startActivityForResult(intent, 1012);
            } else if (id == R.id.nhp_iv_search) {
                // Empties the list right away; the first-page callback clears it again before
                // adding the results.
                adapter.clear();
                loadDetails();
            }
        }
    };


    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_source;
    }

    @Override
    public void initData() {

    }

    /**
     * Keeps key in step with the title field and decides which button, add or search, is visible.
     */
    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Also updated in afterTextChanged; both read the whole field, not just the changed
            // range.
            key = mNhpTvTitleName.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            key = mNhpTvTitleName.getText().toString();
            // Any text hides the add button and shows search; an empty field does the reverse, so
            // only one of the two is ever visible.
            if (key.length() > 0) {
                mNhpIvAddSource.setVisibility(View.GONE);
                mNhpIvSearch.setVisibility(View.VISIBLE);
            } else {
                mNhpIvAddSource.setVisibility(View.VISIBLE);
                mNhpIvSearch.setVisibility(View.GONE);
            }
        }
    }
}
