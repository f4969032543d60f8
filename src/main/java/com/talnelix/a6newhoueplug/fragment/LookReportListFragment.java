/*
 * Shows a paged, pull-to-refresh list of report entries, requested through one NewHouseManages in
 * paging mode with the current type, keyword, time range and user filters. For each page, that
 * manager calls the listener in order: page start, one call per item, then page finish, which
 * pushes the collected rows into the adapter and sets the empty/content state and the load-more
 * footer. A second NewHouseManages, set up with requestCallback, receives single responses that
 * are told apart by URL. A report-content response runs a confirm dialog that copies the text to
 * the clipboard and launches another installed app. Tapping a row opens the report details screen
 * for that row's autoid.
 */
package com.talnelix.a6newhoueplug.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.activity.ReportDetailsActivity;
import com.talnelix.a6newhoueplug.adapter.LookReportListAdapter;
import com.talnelix.a6newhoueplug.dialog.TestDialog;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.a6newhoueplug.model.putonrecords.WXReportContentModel;
import com.talnelix.library.base.BaseFragment;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LookReportListFragment extends BaseFragment
{
    private LoadStateLayout mLslReportList;
    private IRecyclerView mIrvMyReportList;
    private LookReportListAdapter mAdapter;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private OnHttpRequestCallback requestCallback;
    /**
     * Holds only the items of the page currently loading; it is cleared at each page start, so the
     * adapter, not this list, keeps the accumulated rows.
     */
    private List<MyReportListModel> mList;
    /**
     * Drives the paged list request; its page size also decides whether the footer offers more
     * rows.
     */
    private NewHouseManages newHouseManages;
    /**
     * A second instance, set up with requestCallback instead of the paging listener, for single
     * requests.
     */
    private NewHouseManages newHouseManagesOperation;
    /**
     * Filter values sent with every list request; they start as empty strings until the setters
     * change them.
     */
    private String keyword = "";
    private String startTime = "";
    private String endTime = "";
    private String type = "";
    private String userId = "";

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.nhp_fragment_my_report;
    }

    @Override
    public void initView() {
        mLslReportList = (LoadStateLayout) findViewById(R.id.lsl_report_list);
        mIrvMyReportList = (IRecyclerView) findViewById(R.id.irv_my_report_list);
        mAdapter = new LookReportListAdapter(getActivity());
        mIrvMyReportList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIrvMyReportList.setAdapter(mAdapter);

        mLslReportList.showProgressView("玩命加载中...");

        // Tapping the error or empty view shows progress again and retries the same query with the
        // current filters.
        mLslReportList.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLslReportList.showProgressView("重新加载...");
                loadDetails();
            }
        });

        mIrvMyReportList.setOnRefreshListener(() -> loadDetails());
        // The footer is set to LOADING before the null check, so with no paging manager yet it
        // stays in LOADING with no request sent.
        mIrvMyReportList.setOnLoadMoreListener(view -> {
            mIrvMyReportList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (newHouseManages != null) {
                newHouseManages.nextPage();
            }
        });

        mAdapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object object) {
                MyReportListModel myReportListModel = (MyReportListModel) object;
                Intent intent = new Intent(getActivity(), ReportDetailsActivity.class);
                // Only the row's autoid is passed on, under the key AUTO_ID.
                intent.putExtra("AUTO_ID", myReportListModel.getAutoid());
                startActivity(intent);
            }
        });
        loadDetails();
    }

    /**
     * Asks the user to confirm first; only on confirm is the text copied to the clipboard and the
     * other app launched, and cancel copies nothing.
     */
    private void sendReport(String content) {
        TestDialog.getPublilcTest(getActivity(), "", "打开微信粘贴发送", "取消", "发送", new SelectUtils() {
            @Override
            public void getData(Object object) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text",
                        content));
                isApkInstalled();
            }
        });
    }

    public void isApkInstalled() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launch entry; then nothing starts, but the text is already on the clipboard.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void initHttp() {
        // Both listeners are built only once and reused if initHttp runs again, while the two
        // managers are re-initialised on every call.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    // Relies on onGetPageStart having run first for this page, since mList is only
                    // created there.
                    MyReportListModel model = (MyReportListModel) object;
                    mList.add(model);
                }

                @Override
                public void onGetPageStart() {
                    if (mList == null)
                        mList = new ArrayList<>();
                    else
                        mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isRefresh) {
                    mIrvMyReportList.setRefreshing(false);
                    if (mAdapter != null) {
                        // On refresh the adapter is emptied first, so the new first page replaces
                        // the old rows; otherwise the page is appended below them.
                        if (isRefresh)
                            mAdapter.clear();

                        if (mList != null) {
                            mAdapter.addAll(mList);
                            if (isRefresh)
                                mIrvMyReportList.scrollToPosition(0);
                        }

                        if (mAdapter.getItemCount() == 0)
                            mLslReportList.showEmptyView("暂无数据");
                        else
                            mLslReportList.showContentView();

                        // A full page means more may follow. With a page size of 10, receiving 10
                        // rows keeps the footer in LOADING, while 7 rows set THE_END.
                        mIrvMyReportList.setLoadMoreStatus(mList.size() >= newHouseManages.getPageSize() ?
                                LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isRefresh, String code, String message) {
                    mIrvMyReportList.setRefreshing(false);
                    // A failed later page keeps the rows already shown and ends the footer.
                    if (isRefresh) {
                        mLslReportList.showErrorView(message);
                    } else {
                        toast(message);
                        mIrvMyReportList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            };
        }

        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String url, int progress) {

                }

                @Override
                public void onSuccess(String url, Object data) {
                    // Responses are matched by request URL; any other URL is ignored in onSuccess.
                    switch (url) {
                        case URLConstants.GET_WX_REPORT_CONTENT:
                            SysAlertDialog.cancelLoadingDialog();
                            WXReportContentModel wxReportContentModel = (WXReportContentModel) data;
                            sendReport(wxReportContentModel.getWechatDesc());
                            break;
                        case URLConstants.GET_REPORT_OPERATION:
                            SysAlertDialog.cancelLoadingDialog();
                            toast((String) data);
                            // After an operation succeeds, the list is reloaded so the rows show
                            // the new state.
                            loadDetails();
                            break;
                    }
                }

                @Override
                public void onFailure(String url, Object data) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Failure data is cast to String and shown as the toast text, whatever the
                    // URL.
                    toast((String) data);
                }
            };
        }

        if (newHouseManages == null)
            newHouseManages = new NewHouseManages();
        // Paging mode: results arrive one item at a time through listInfoItemLoadListener rather
        // than through requestCallback.
        newHouseManages.initlizePage(getActivity(), listInfoItemLoadListener);

        if (newHouseManagesOperation == null)
            newHouseManagesOperation = new NewHouseManages();
        newHouseManagesOperation.initlize(getActivity(), requestCallback);
    }

    @Override
    public void initData() {

    }

    public void loadDetails() {
        // Does nothing until initHttp has created the paging manager; otherwise it sends the
        // current filter fields.
        if (newHouseManages != null) {
            newHouseManages.getLookReportList(type, keyword, startTime, endTime, userId);
        }
    }

    /**
     * Takes effect only on the next load, as does setUserId; unlike setFiltrate, neither setter
     * reloads.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Replaces all three filter values together and reloads at once with them.
     */
    public void setFiltrate(String keyword, String startTime, String endTime) {
        this.keyword = keyword;
        this.startTime = startTime;
        this.endTime = endTime;
        loadDetails();
    }
}
