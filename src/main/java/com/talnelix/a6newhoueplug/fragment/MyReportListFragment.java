/*
 * Shows a paged list of reports and turns each row action into a screen launch, a confirmation
 * dialog or a one-off server request. Two NewHouseManages instances divide the work. The paged
 * loader fills mList through listInfoItemLoadListener, and the page-finish callback moves that
 * buffer into the adapter. The operation instance answers through requestCallback by tag, and
 * every successful status change reloads the list. In batch mode the selected ids are joined into
 * one string, which is either submitted or used to fetch text for the clipboard. type and
 * staffType must be set before initView reads them, and loadDetails does nothing until initHttp
 * has created the paged loader.
 */
package com.talnelix.a6newhoueplug.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.activity.AgainReportActivity;
import com.talnelix.a6newhoueplug.activity.ReportDetailsActivity;
import com.talnelix.a6newhoueplug.activity.UploadingConfirmationSlipActivity;
import com.talnelix.a6newhoueplug.adapter.MyReportListAdapter;
import com.talnelix.a6newhoueplug.dialog.DisputeDialog;
import com.talnelix.a6newhoueplug.dialog.TestDialog;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.BatchReportModel;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.a6newhoueplug.model.putonrecords.ControversialTypeModel;
import com.talnelix.a6newhoueplug.model.putonrecords.WXReportContentModel;
import com.talnelix.library.base.BaseFragment;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.interfaces.SelectTypeUtils;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.mode.PublicUserInfoModel;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class MyReportListFragment extends BaseFragment {
    private TextView mTvReportDescribe;
    private LoadStateLayout mLslReportList;
    private IRecyclerView mIrvMyReportList;
    /**
     * Paged loader whose rows arrive through listInfoItemLoadListener; its getDesc and getPageSize
     * are read after each page finishes.
     */
    private NewHouseManages newHouseManages;//分页列表
    private MyReportListAdapter mAdapter;
    /**
     * Holds only the page currently being received: created or emptied at page start, filled per
     * item, then copied into the adapter at page finish. It is null until the first page starts.
     */
    private List<MyReportListModel> mList;
    /**
     * keyword, startTime and endTime start empty and are passed unchanged to both list requests;
     * setFiltrate replaces all three at once.
     */
    private String keyword = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * 0 selects the staff list request and the description banner; 1 together with type "2" shows
     * the batch-send button.
     */
    private int staffType = 0;//个人类型
    /**
     * Status filter sent with every list request; initView compares it with "2".
     */
    private String type = "";//报备状态

    /**
     * 接口回调
     */
    private OnHttpRequestCallback requestCallback;//接口回调
    /**
     * Used for single requests such as status changes and report text; the results are matched by
     * tag in requestCallback.
     */
    private NewHouseManages newHouseManagesOperation;//数据操作
    private OnListInfoItemLoadListener listInfoItemLoadListener;//分页加载

    private LinearLayout mLlBatchOperation;
    private TextView mTvBatchSend;
    private TextView mTvCheckAll;
    private TextView mBtnCancel;
    private TextView mTvConfirm;

    /**
     * Whether the adapter is showing selection boxes; cancelBatch resets it to false.
     */
    private boolean isBatch = false;
    /**
     * true makes the confirm button ask first and then submit getBatchReport; false makes it fetch
     * batch report text instead. Only the batch-send click changes it, setting it to false.
     */
    private boolean batchType = true;//是否是群发  true(批量发送) false(确认发送)

    /**
     * Kept while the dialog is open and set back to null on dismiss, so each new dismissal leads
     * to a fresh dialog.
     */
    private DisputeDialog disputeDialog;

    @Override
    public int getContentView() {
        return R.layout.nhp_fragment_my_report;
    }

    @Override
    public void initView() {
        mTvReportDescribe = (TextView) findViewById(R.id.tv_report_describe);
        mLslReportList = (LoadStateLayout) findViewById(R.id.lsl_report_list);
        mIrvMyReportList = (IRecyclerView) findViewById(R.id.irv_my_report_list);
        mTvBatchSend = (TextView) findViewById(R.id.tv_batch_send);
        mLlBatchOperation = (LinearLayout) findViewById(R.id.ll_batch_operation);
        mTvCheckAll = (TextView) findViewById(R.id.tv_check_all);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // Reads staffType and type as they are at this moment, so a setter called after initView
        // does not change the button.
        if (staffType == 1 && TextUtils.equals(type, "2"))
            mTvBatchSend.setVisibility(View.VISIBLE);

        // The adapter receives staffType up front; eType is passed only when a user model is
        // available.
        mAdapter = new MyReportListAdapter(getActivity(), staffType);
        PublicUserInfoModel publicUserInfoModel = AppConfig.getInstance().getPublicUserInfoModel();
        if (publicUserInfoModel != null) {
            mAdapter.seteType(publicUserInfoModel.geteType());
        }
        mIrvMyReportList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIrvMyReportList.setAdapter(mAdapter);

        //加载状态
        mLslReportList.showProgressView("玩命加载中...");

        //重新加载
        mLslReportList.setErrorAndEmptyAction(v -> {
            // The retry action on the error or empty view shows progress again and reloads using
            // the current filters.
            mLslReportList.showProgressView("重新加载...");
            loadDetails();
        });
        //下拉刷新
        mIrvMyReportList.setOnRefreshListener(this::loadDetails);
        //上拉
        mIrvMyReportList.setOnLoadMoreListener(view -> {
            // Sets the footer to loading before asking for the next page; without a paged loader
            // the footer just stays in that state.
            mIrvMyReportList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (newHouseManages != null)
                newHouseManages.nextPage();
        });

        // The second argument is handled here as an action code from the adapter, 0 to 13, and not
        // as a row index.
        mAdapter.setSelectTypeUtils(new SelectTypeUtils() {
            @Override
            public void getData(Object object, int position) {
                // Codes 9 and 10 do not use the model; they only update the select-all icon.
                MyReportListModel model = (MyReportListModel) object;
                if (position == 0) {//详情
                    Intent intent = new Intent(getActivity(), ReportDetailsActivity.class);
                    intent.putExtra("AUTO_ID", model.getAutoid());
                    intent.putExtra("TYPE", staffType);
                    startActivity(intent);
                } else if (position == 1) {//确认
                    affirmrReport(model);
                } else if (position == 2) {//有异议
                    dispute(model);
                } else if (position == 3) { //微信报备
                    // The request goes through the operation instance; its reply arrives under
                    // GET_WX_REPORT_CONTENT, which opens the send dialog.
                    if (newHouseManages != null) {
                        SysAlertDialog.showLoadingDialog(getActivity(), "获取中...");
                        newHouseManagesOperation.getWxReportContent(model.getAutoid());
                    }
                } else if (position == 4) {//驳回
                    Intent intent = new Intent(getActivity(), UploadingConfirmationSlipActivity.class);
                    intent.putExtra("AUTO_ID", model.getAutoid());
                    intent.putExtra("BUILD_ID", model.getBuildid());
                    // Started through the host activity, so result code 1002 is delivered to the
                    // activity's onActivityResult and not to this fragment's.
                    getActivity().startActivityForResult(intent, 1002);
                } else if (position == 5) {//修改
                    Intent intent = new Intent(getActivity(), UploadingConfirmationSlipActivity.class);
                    intent.putExtra("AUTO_ID", model.getAutoid());
                    intent.putExtra("NEXT_SETP", model.getNextStep());
                    // The TYPE extra (1, 2 or 3) selects the upload screen's mode; code 4 passes
                    // no TYPE, and code 6 starts it without waiting for a result.
                    intent.putExtra("TYPE", 2);
                    getActivity().startActivityForResult(intent, 1002);
                } else if (position == 6) { //上传带看确认证
                    Intent intent = new Intent(getActivity(), UploadingConfirmationSlipActivity.class);
                    intent.putExtra("AUTO_ID", model.getAutoid());
                    intent.putExtra("TYPE", 1);
                    startActivity(intent);
                } else if (position == 7) {//完成争议
                    accomlishDispute(model);
                } else if (position == 8) { //我方有异议
                    dispute(model);
                } else if (position == 9) { //全选
                    setCheckAll(true);
                } else if (position == 10) { //取消全选
                    setCheckAll(false);
                } else if (position == 11) { //重新报备
                    Intent intent = new Intent(getActivity(), AgainReportActivity.class);
                    intent.putExtra("AUTO_ID", model.getAutoid());
                    intent.putExtra("BUILD_ID", model.getBuildid());
                    getActivity().startActivityForResult(intent, 1002);
                } else if (position == 12) { //上传带看证
                    Intent intent = new Intent(getActivity(), UploadingConfirmationSlipActivity.class);
                    intent.putExtra("AUTO_ID", model.getAutoid());
                    intent.putExtra("BUILD_ID", model.getBuildid());
                    intent.putExtra("NEXT_SETP", model.getNextStep());
                    intent.putExtra("TYPE", 3);
                    getActivity().startActivityForResult(intent, 1002);
                } else if (position == 13) { //中介失效
                    SysAlertDialog.showLoadingDialog(getActivity(), "提交中...");
                    // Sends status "4" with a null third argument; on success the loader closes,
                    // the message is shown and the list reloads.
                    newHouseManagesOperation.getModificationReport(model.getAutoid(), "4", null);
                }
            }
        });

        // On the first pass this only has an effect if initHttp has already created the paged
        // loader.
        loadDetails();
    }

    /**
     * 设置全选
     *
     * @param isCheckAll true全选 false全不选
     */
    private void setCheckAll(boolean isCheckAll) {
        // setCompoundDrawables uses the drawable's own bounds, so setBounds must come first or the
        // icon would have no size.
        if (isCheckAll) {
            Drawable drawable = getResources().getDrawable(R.drawable.check_normal_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCheckAll.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.check_abnormal_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCheckAll.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 完成纠纷
     *
     * @param bean
     */
    private void accomlishDispute(MyReportListModel bean) {
        // Sends the same getReportOperation request as affirmrReport, using the row's nextStep and
        // empty dispute fields; only the prompt text differs.
        TestDialog.getPublilcTest(getActivity(), "", "是否完成争议？", "取消", "确定", new SelectUtils() {
            @Override
            public void getData(Object obj) {
                SysAlertDialog.showLoadingDialog(getActivity(), "提交中...");
                newHouseManagesOperation.getReportOperation(bean.getAutoid(), bean.getNextStep(), "", "");
            }
        });
    }

    /**
     * 确认
     *
     * @param bean
     */
    private void affirmrReport(MyReportListModel bean) {
        // On confirm, advances the report to the row's nextStep; the reply goes through
        // GET_REPORT_OPERATION, which reloads the list.
        TestDialog.getPublilcTest(getActivity(), "", "是否确定？", "取消", "确定", new SelectUtils() {
            @Override
            public void getData(Object obj) {
                SysAlertDialog.showLoadingDialog(getActivity(), "提交中...");
                newHouseManagesOperation.getReportOperation(bean.getAutoid(), bean.getNextStep(), "", "");
            }
        });
    }

    /**
     * 有异议
     *
     * @param bean
     */
    private void dispute(MyReportListModel bean) {
        // Builds the dialog only when none is cached; the selection callback submits status "4".
        if (disputeDialog == null) {
            disputeDialog = new DisputeDialog(getActivity(), R.style.Theme_RecorderDialog, new SelectUtils() {
                @Override
                public void getData(Object obj) {
                    ControversialTypeModel controversialTypeModel = (ControversialTypeModel) obj;
                    SysAlertDialog.showLoadingDialog(getActivity(), "提交中...");
                    // obj is cast to ControversialTypeModel, whose dispute id and description are
                    // sent with status "4".
                    newHouseManagesOperation.getReportOperation(bean.getAutoid(), "4", controversialTypeModel.getDisId(), controversialTypeModel.getDesc());
                }
            });
            // Clearing the field on dismiss means the next call builds a new dialog for whichever
            // row was tapped.
            disputeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    disputeDialog = null;
                }
            });
            disputeDialog.show();
        } else {
            disputeDialog.show();
        }
    }

    /**
     * 发送微报备信息
     *
     * @param content
     * @param plType  0单个 1批量
     */
    private void sendReport(String content, String hint, int plType) {
        // After the dialog is confirmed, the content is copied as plain text. For a batch send
        // (plType 1) batch mode is left, and then the app is launched.
        TestDialog.getWxReport(getActivity(),hint, new SelectUtils() {
            @Override
            public void getData(Object data) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));
                if (plType == 1) cancelBatch();
                isApkInstalled();
            }
        });
    }

    /**
     * 微信已安装时打开微信
     */
    public void isApkInstalled() {
        // getLaunchIntentForPackage returns null when that package is not installed or has no
        // launcher entry. In that case nothing opens, but the text is still on the clipboard.
        String packageName = "com.tencent.mm";
        PackageManager manager = getActivity().getPackageManager();
        Intent openWeChat = manager.getLaunchIntentForPackage(packageName);
        if (openWeChat != null) {
            startActivity(openWeChat);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mTvBatchSend.setOnClickListener(clickListener);
        mTvCheckAll.setOnClickListener(clickListener);
        mBtnCancel.setOnClickListener(clickListener);
        mTvConfirm.setOnClickListener(clickListener);
    }

    /**
     * Both listeners are created once and reused if this runs again, while both managers are
     * re-initialised on every call.
     */
    @Override
    public void initHttp() {
        //================================================分页回调================================================
        if (listInfoItemLoadListener == null)
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object obj) {
                    // Appends each parsed row; this relies on onGetPageStart having created mList
                    // first.
                    MyReportListModel model = (MyReportListModel) obj;
                    mList.add(model);
                }

                @Override
                public void onGetPageStart() {
                    // Empties the buffer so it holds only the incoming page, because
                    // onGetPageFinish appends all of it to the adapter.
                    if (mList == null)
                        mList = new ArrayList<>();
                    else
                        mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isFirst) {
                    // For the first page the adapter is cleared and scrolled to the top; a later
                    // page is appended after the existing rows.
                    mIrvMyReportList.setRefreshing(false);
                    if (mAdapter != null) {
                        if (isFirst)
                            mAdapter.clear();
                        if (mList != null) {
                            mAdapter.addAll(mList);

                            // Keeps the select-all icon in line with the adapter's selection after
                            // new rows arrive.
                            setCheckAll(mAdapter.isAllselect());
                            if (isFirst)
                                mIrvMyReportList.scrollToPosition(0);
                        }
                        // The description banner is updated only in the staff view and is hidden
                        // when the text is empty.
                        if (staffType == 0) {
                            String desc = newHouseManages.getDesc();
                            if (!TextUtils.isEmpty(desc)) {
                                mTvReportDescribe.setText(desc);
                                mTvReportDescribe.setVisibility(View.VISIBLE);
                            } else {
                                mTvReportDescribe.setVisibility(View.GONE);
                            }
                        }
                        if (mAdapter.getItemCount() == 0)
                            mLslReportList.showEmptyView("暂无数据");
                        else
                            mLslReportList.showContentView();

                        // A full page suggests more may follow. With a page size of 10, a page of
                        // 10 rows keeps the footer loading, while 7 rows sets it to THE_END.
                        mIrvMyReportList.setLoadMoreStatus(mList.size() >= newHouseManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirst, String err_code, String msg) {
                    // A failed first page replaces the list with the error view, whose retry
                    // action calls loadDetails.
                    mIrvMyReportList.setRefreshing(false);
                    // A failed later page keeps the rows already shown and ends the footer.
                    if (isFirst) {
                        mLslReportList.showErrorView(msg);
                    } else {
                        toast(msg);
                        mIrvMyReportList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            };

        //================================================网络请求回调================================================
        if (requestCallback == null)
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String tag, int progress) {

                }

                @Override
                public void onSuccess(String tag, Object obj) {
                    // The three status-changing tags share one path: close the loader, show the
                    // server's text (obj is a String) and reload the list.
                    switch (tag) {
                        case URLConstants.GET_REPORT_OPERATION://修改状态
                        case URLConstants.GET_BATCH_REPORT://修改状态
                        case URLConstants.GET_MODIFICATION_REPORT://修改状态
                            SysAlertDialog.cancelLoadingDialog();
                            toast((String) obj);
                            loadDetails();
                            break;
                        case URLConstants.GET_WX_REPORT_CONTENT://获取微报备信息
                            SysAlertDialog.cancelLoadingDialog();
                            // A single report's text is copied, and its message is used as the
                            // dialog hint.
                            WXReportContentModel wxReportContentModel = (WXReportContentModel) obj;
                            sendReport(wxReportContentModel.getWechatDesc(), wxReportContentModel.getMessage(), 0);
                            break;
                        case URLConstants.GET_BATCH_REPORT_CONTENT:
                            SysAlertDialog.cancelLoadingDialog();
                            BatchReportModel batchReportModel = (BatchReportModel) obj;
                            // Joins each entry's text with a blank line between. For texts A, B
                            // and C the result is "A\r\n\r\nB\r\n\r\nC"; while content is still
                            // empty, the next text is taken with no separator.
                            String content = "";
                            List<BatchReportModel.BatchReportList> descList = batchReportModel.getDescList();
                            if (descList != null) {
                                for (int i = 0; i < descList.size(); i++) {
                                    BatchReportModel.BatchReportList batchReportList = descList.get(i);
                                    if (TextUtils.isEmpty(content))
                                        content = batchReportList.getWechatDesc();
                                    else
                                        content = content + "\r\n\r\n" + batchReportList.getWechatDesc();
                                }
                            }

                            // plType 1 makes the send dialog leave batch mode once the text has
                            // been copied.
                            sendReport(content, batchReportModel.getMessage(), 1);
                            break;
                    }
                }

                @Override
                public void onFailure(String tag, Object obj) {
                    // Any failed tag closes the loading dialog and shows obj, which is cast to
                    // String.
                    SysAlertDialog.cancelLoadingDialog();
                    toast((String) obj);
                }
            };

        // The paged loader is wired to the page listener through initlizePage.
        if (newHouseManages == null)
            newHouseManages = new NewHouseManages();
        newHouseManages.initlizePage(getActivity(), listInfoItemLoadListener);

        // A separate instance is wired to requestCallback through initlize, keeping single
        // requests apart from the paged loader.
        if (newHouseManagesOperation == null)
            newHouseManagesOperation = new NewHouseManages();
        newHouseManagesOperation.initlize(getActivity(), requestCallback);
    }

    /**
     * Picks the request by staffType (0 for the staff list, otherwise the user's own list) with
     * the current status and filters. It does nothing while the paged loader is null.
     */
    public void loadDetails() {
        if (newHouseManages != null) {
            if (mList != null)
                mList.clear();

            if (staffType == 0)
                newHouseManages.getStaffReportList(type, keyword, startTime, endTime);
            else {
                newHouseManages.getMyReportList(type, keyword, startTime, endTime);
            }
        }
    }

    /**
     * mLslReportList is null before initView, so the progress view is shown only once the views
     * exist.
     */
    public void getDataList() {
        if (mLslReportList != null)
            mLslReportList.showProgressView("玩命加载中...");
        loadDetails();
    }

    /**
     * Only stores the value and does not reload; it must be set before initView for the batch
     * button check.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setStaffType(int staffType) {
        this.staffType = staffType;
    }

    /**
     * Replaces all three filters and reloads right away with the current type.
     */
    public void setFiltrate(String keyword, String startTime, String endTime) {
        this.keyword = keyword;
        this.startTime = startTime;
        this.endTime = endTime;
        loadDetails();
    }

    /**
     * 取消批量
     */
    private void cancelBatch() {
        // Clears every selection, hides the selection boxes and resets the icon, then shows the
        // batch-send button whatever the values of staffType and type.
        isBatch = false;
        mAdapter.allSelect(isBatch);
        mAdapter.setBatch(isBatch);
        setCheckAll(isBatch);

        mTvBatchSend.setVisibility(View.VISIBLE);
        mLlBatchOperation.setVisibility(View.GONE);
    }

    /**
     * Rebuilt on each confirm click from the selected rows in adapter order. For example, ids 12
     * and 15 give "12,15".
     */
    private String batchReport = "";//多个逗号分割
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id for the four buttons registered in initListener.
            switch (v.getId()) {
                case R.id.btn_cancel://取消
                    cancelBatch();
                    break;
                case R.id.tv_batch_send://批量微报备
                    // Enters batch mode: the adapter shows selection boxes and the confirm button
                    // is switched to fetching report text.
                    isBatch = true;
                    mAdapter.setBatch(isBatch);

                    batchType = false;
                    mTvConfirm.setText("确认发送");
                    mTvBatchSend.setVisibility(View.GONE);
                    mLlBatchOperation.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_check_all://全选
                    // Toggles against the adapter's current state: if every row is selected, all
                    // are cleared, and otherwise all are selected.
                    boolean isSelect = !mAdapter.isAllselect();
                    mAdapter.allSelect(isSelect);
                    setCheckAll(isSelect);
                    break;
                case R.id.tv_confirm://处理
                    batchReport = "";
                    List<MyReportListModel> list = mAdapter.getAll();
                    if (list != null)
                        for (int i = 0; i < list.size(); i++) {
                            MyReportListModel myReportListModel = list.get(i);
                            if (myReportListModel.isSelect())
                                if (TextUtils.isEmpty(batchReport))
                                    batchReport = myReportListModel.getAutoid();
                                else
                                    batchReport += "," + myReportListModel.getAutoid();
                        }

                    // With nothing selected, only a prompt is shown and no request is sent.
                    if (TextUtils.isEmpty(batchReport)) {
                        toast("请选择报备");
                        return;
                    }
                    // The submit path asks for confirmation first; the text path goes straight to
                    // getBatchReportContent, and its reply is copied in onSuccess.
                    if (batchType) {
                        TestDialog.getPublilcTest(getActivity(), "", "是否确定？", "取消", "确定", new SelectUtils() {
                            @Override
                            public void getData(Object obj) {
                                SysAlertDialog.showLoadingDialog(getActivity(), "提交中...");
                                newHouseManagesOperation.getBatchReport(batchReport);
                            }
                        });
                    } else {//微报备
                        SysAlertDialog.showLoadingDialog(getActivity(), "获取中...");
                        newHouseManagesOperation.getBatchReportContent(batchReport);
                    }

                    break;
            }
        }
    };

}
