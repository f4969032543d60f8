/*
 * Runs one showing-visit record through four modes read from the launching intent: uploading a
 * confirmation slip (0), viewing it (1), approving or disputing it (2) and editing it (3). Modes 1
 * to 3 first fetch the record and fill the two photos and the agent list from it. Submitting runs
 * a chain through the shared NewHouseManages instance: upload the slip image, then the customer
 * group photo if one was picked, then the record. Each step starts the next from
 * requestCallback.onSuccess. Each photo keeps a local file path and an uploaded relative path in
 * separate fields, and these decide which step the chain starts from. Agents picked from another
 * app's screen through request code 1013 join an adapter capped at four entries.
 */
package com.talnelix.a6newhoueplug.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.SelectAgentAdapter;
import com.talnelix.a6newhoueplug.dialog.DisputeDialog;
import com.talnelix.a6newhoueplug.dialog.TestDialog;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.putonrecords.ControversialTypeModel;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportTakeLookAtModel;
import com.talnelix.a6newhoueplug.model.putonrecords.SelectAgentListModel;
import com.talnelix.a6newhoueplug.model.putonrecords.UploadingImgSyntonyModel;
import com.talnelix.a6newhoueplug.utils.GlideEngine;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.a6newhoueplug.view.MyListView;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.loadiamge.GlideImageView;
import com.talnelix.library.mode.PublicUserInfoModel;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.AppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 上传确认单
 */
public class UploadingConfirmationSlipActivity extends BaseActivity {
    //带看id
    private String autoid;
    //楼盘id
    private String buildId;
    /**
     * Read from the "TYPE" extra and defaults to 0 when the extra is absent. Modes 0 and 3 allow
     * picking and deleting photos, while modes 1 and 2 only show the full-size images.
     */
    private int type;//0带看，1查看，2审核，3修改

    /**
     * Sent unchanged as the operation code when a reviewer confirms the report in mode 2.
     */
    private String nextStep;//下一步操作

    /**
     * Shows a progress view while the record loads in modes 1 to 3. On an error it shows an error
     * view whose action retries the load.
     */
    private LoadStateLayout mNhpLslConfirmationSlip;
    /*带看确认单
     **/
    private TextView mNhpTvConfirmationSlip;
    private GlideImageView mNhpGivConfirmationSlipImg;
    private ImageView mNhpIvDeleteConfirmationSlip;
    //客户合照
    private TextView mNhpTvGroupPhoto;
    private GlideImageView mNhpGivGroupPhotoImg;
    private ImageView mNhpIvDeleteGroupPhoto;

    //合作经纪人
    private TextView mNhpTvCooperationAgent;
    private MyListView mNhpMlvCooperationAgent;
    //添加经纪人
    private TextView mNhpTvAddAgent;

    //取消，存在争议
    private TextView mNhpTvCancel;
    //提交
    private TextView mNhpTvAffirm;
    //存在争议dialog
    private DisputeDialog disputeDialog;

    /**
     * Its list is the single source for the submitted agent ids, the duplicate check and the
     * four-agent cap.
     */
    private SelectAgentAdapter mAdapter;

    /**
     * Sends every request of this screen. Results come back through requestCallback, and the
     * callback tells them apart by URL.
     */
    private NewHouseManages newHouseManages;
    private OnHttpRequestCallback requestCallback;
    //带看确认单图片
    private String confirmationSlipImg;

    //客户合照
    private String groupPhotoImg = "";

    /**
     * Paired with confirmationSlipImg. An empty local path with a non-empty relative path means
     * the slip is already on the server and needs no upload; an empty relative path means the next
     * submit uploads the local file first.
     */
    private String confirmationSlipUrl;//带看确认单上传后的路径
    /**
     * Relative server path of the group photo; it stays empty when no photo was ever uploaded.
     * Picking a new photo clears it, so the chain uploads the photo again.
     */
    private String groupPhoto = "";
    /**
     * Rebuilt on every submit but kept in a field, because the upload callbacks pass it to the
     * final record request later in the chain.
     */
    private String agentId = "";//合作经纪人id
    /**
     * Set by seletPricture before the gallery opens. onActivityResult reads it to decide which
     * photo the picked image replaces.
     */
    private int selectType;//选择类型，1带看确认单，2客户合照


    @Override
    public int getContentView() {
        return R.layout.nhp_activity_uploading_confirmation_slip;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("上传确认单");
        // Missing string extras give null. autoid and buildId go straight into the requests.
        autoid = getIntent().getStringExtra("AUTO_ID");
        buildId = getIntent().getStringExtra("BUILD_ID");
        type = getIntent().getIntExtra("TYPE", 0);
        nextStep = getIntent().getStringExtra("NEXT_SETP");

        mNhpLslConfirmationSlip = (LoadStateLayout) findViewById(R.id.nhp_lsl_confirmation_slip);
        mNhpTvConfirmationSlip = (TextView) findViewById(R.id.nhp_tv_confirmation_slip);
        mNhpGivConfirmationSlipImg = (GlideImageView) findViewById(R.id.nhp_giv_confirmation_slip_img);
        mNhpIvDeleteConfirmationSlip = (ImageView) findViewById(R.id.nhp_iv_delete_confirmation_slip);
        mNhpTvGroupPhoto = (TextView) findViewById(R.id.nhp_tv_group_photo);
        mNhpGivGroupPhotoImg = (GlideImageView) findViewById(R.id.nhp_giv_group_photo_img);
        mNhpIvDeleteGroupPhoto = (ImageView) findViewById(R.id.nhp_iv_delete_group_photo);
        mNhpTvCooperationAgent = (TextView) findViewById(R.id.nhp_tv_cooperation_agent);
        mNhpMlvCooperationAgent = (MyListView) findViewById(R.id.nhp_mlv_cooperation_agent);

        mAdapter = new SelectAgentAdapter(this);
        mNhpMlvCooperationAgent.setAdapter(mAdapter);
        mNhpTvAddAgent = (TextView) findViewById(R.id.nhp_tv_add_agent);

        mNhpTvCancel = (TextView) findViewById(R.id.nhp_tv_cancel);
        mNhpTvAffirm = (TextView) findViewById(R.id.nhp_tv_affirm);
        // Only modes 1 to 3 load an existing record. Mode 0 starts with empty photos and an empty
        // agent list and shows no progress view here.
        if (type == 1) {//查看
            setTitle("查看确认单");
            mNhpTvAddAgent.setVisibility(View.GONE);
            mNhpTvCancel.setVisibility(View.GONE);
            mNhpTvAffirm.setVisibility(View.GONE);

            mNhpLslConfirmationSlip.showProgressView("玩命加载中...");
            // The retry action shows a progress view again and repeats the same detail request.
            mNhpLslConfirmationSlip.setErrorAndEmptyAction(v -> {
                mNhpLslConfirmationSlip.showProgressView("重新加载...");
                loadDetails();
            });
            loadDetails();
        } else if (type == 2) {//带看审核
            setTitle("带看审核");
            mNhpTvAddAgent.setVisibility(View.GONE);
            mNhpTvCancel.setText("存在争议");
            mNhpTvAffirm.setText("确认报备");

            mNhpLslConfirmationSlip.showProgressView("玩命加载中...");
            mNhpLslConfirmationSlip.setErrorAndEmptyAction(v -> {
                mNhpLslConfirmationSlip.showProgressView("重新加载...");
                loadDetails();
            });
            loadDetails();
        } else if (type == 3) {//修改确认单
            setTitle("修改确认单");
            // Editing shows both delete buttons at once. setReportLook then hides the group-photo
            // one when the record has no group photo.
            mNhpIvDeleteConfirmationSlip.setVisibility(View.VISIBLE);
            mNhpIvDeleteGroupPhoto.setVisibility(View.VISIBLE);

            mNhpLslConfirmationSlip.showProgressView("玩命加载中...");
            mNhpLslConfirmationSlip.setErrorAndEmptyAction(v -> {
                mNhpLslConfirmationSlip.showProgressView("重新加载...");
                loadDetails();
            });
            loadDetails();
        }
        // Whenever the adapter calls back, the add button becomes visible again. The value passed
        // is ignored, and the agent count is not checked here.
        mAdapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object values) {
                mNhpTvAddAgent.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void initListener() {
        mNhpGivConfirmationSlipImg.setOnClickListener(clickListener);
        mNhpIvDeleteConfirmationSlip.setOnClickListener(clickListener);
        mNhpGivGroupPhotoImg.setOnClickListener(clickListener);
        mNhpIvDeleteGroupPhoto.setOnClickListener(clickListener);
        mNhpTvAddAgent.setOnClickListener(clickListener);
        mNhpTvCancel.setOnClickListener(clickListener);
        mNhpTvAffirm.setOnClickListener(clickListener);
    }

    /**
     * Being a field, the listener exists from construction, so initListener can attach it whatever
     * the lifecycle order is.
     */
    @SuppressLint("NonConstantResourceId")
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nhp_giv_confirmation_slip_img://带看确认单
                    // In editable modes a tap opens the picker only while no local image is held.
                    // After a detail load the local path is empty, so a tap in mode 3 replaces the
                    // existing slip.
                    if (type == 0 || type == 3) {
                        if (TextUtils.isEmpty(confirmationSlipImg)) {
                            seletPricture(1);
                        }
                    } else {
                        if (!TextUtils.isEmpty(confirmationSlipUrl)) {
                            List<String> models = new ArrayList<>();
                            // Uploaded paths are relative, so the bucket domain is prefixed to
                            // build the URL for the full-screen viewer.
                            models.add(AppConfig.getInstance().getBucketDomain() + confirmationSlipUrl);
                            ToolUtils.getInstance().lookHouseBigImage(UploadingConfirmationSlipActivity.this, models, 0);
                        }

                    }
                    break;
                case R.id.nhp_iv_delete_confirmation_slip://删除带看确认单
                    // Both paths are cleared, so affirm rejects the submit until a new slip is
                    // picked.
                    confirmationSlipImg = "";
                    confirmationSlipUrl = "";

                    // Loading an empty source leaves the placeholder drawable in the view.
                    mNhpGivConfirmationSlipImg.error(R.mipmap.nhp_placeholder_img).load("", R.mipmap.nhp_placeholder_img);
                    mNhpIvDeleteConfirmationSlip.setVisibility(View.GONE);
                    break;
                case R.id.nhp_giv_group_photo_img://带看客户合照
                    if (type == 0 || type == 3) {
                        if (TextUtils.isEmpty(groupPhotoImg)) {
                            seletPricture(2);
                        }
                    } else {
                        if (!TextUtils.isEmpty(groupPhoto)) {
                            List<String> models = new ArrayList<>();
                            models.add(AppConfig.getInstance().getBucketDomain() + groupPhoto);
                            ToolUtils.getInstance().lookHouseBigImage(UploadingConfirmationSlipActivity.this, models, 0);
                        }
                    }
                    break;
                case R.id.nhp_iv_delete_group_photo://删除客户合照
                    groupPhotoImg = "";
                    groupPhoto = "";

                    mNhpGivGroupPhotoImg.error(R.mipmap.nhp_placeholder_img).load("", R.mipmap.nhp_placeholder_img);
                    mNhpIvDeleteGroupPhoto.setVisibility(View.GONE);
                    break;
                case R.id.nhp_tv_add_agent://添加经纪人
                    PublicUserInfoModel model = AppConfig.getInstance().getPublicUserInfoModel();

                    Intent agentIntent;
                    // A company whose eType is 2 opens the staff management screen; any other
                    // company, or a missing user model, opens the organization chart. Both screens
                    // live in another package, so the intent targets them by class name.
                    if (model != null && model.geteType() == 2) {
                        //公司type == 2是二级公司，调用二级公司员工管理，由于跨包调用，所以构建跳转
                        agentIntent = new Intent();
                        agentIntent.setClassName("agent.daojiale.com", "agent.daojiale.com.twolevelcompany.activity.StaffManageActivity");


                    } else {
                        //其他公司调用公司组织架构，由于跨包调用，所以构建跳转
                        agentIntent = new Intent();
                        agentIntent.setClassName("agent.daojiale.com", "agent.daojiale.com.activity.company.OrganizationChartActivity");
                    }
                    agentIntent.putExtra("SELECT_AGENT_TYPE", 1);
                    // Request code 1013 routes the picked agent to the first branch of
                    // onActivityResult.
                    startActivityForResult(agentIntent, 1013);
                    break;
                case R.id.nhp_tv_cancel://取消，存在争议
                    if (type == 2) {//存在争议
                        // The dispute dialog is built on the first tap and reused after that, so
                        // its callback always submits for this screen's autoid.
                        if (disputeDialog == null) {
                            disputeDialog = new DisputeDialog(UploadingConfirmationSlipActivity.this, R.style.Theme_RecorderDialog, new SelectUtils() {
                                @Override
                                public void getData(Object values) {
                                    ControversialTypeModel mmModel = (ControversialTypeModel) values;
                                    SysAlertDialog.showLoadingDialog(UploadingConfirmationSlipActivity.this, "提交中...");
                                    // Operation "4" is the dispute submission, and it sends the
                                    // chosen dispute id and description. The result comes back
                                    // through the GET_REPORT_OPERATION case.
                                    newHouseManages.getReportOperation(autoid, "4", mmModel.getDisId(), mmModel.getDesc());
                                }
                            });
                            disputeDialog.show();
                        } else {
                            disputeDialog.show();
                        }
                    } else {
                        // Outside mode 2 this button only closes the screen and submits nothing.
                        finish();
                    }
                    break;
                case R.id.nhp_tv_affirm://确认
                    if (type == 2) {
                        // A reviewer's approval goes through a yes/no dialog; only the confirming
                        // choice sends the request.
                        TestDialog.getPublilcTest(UploadingConfirmationSlipActivity.this, "", "是否确定？", "取消", "确定", new SelectUtils() {
                            @Override
                            public void getData(Object values) {
                                SysAlertDialog.showLoadingDialog(UploadingConfirmationSlipActivity.this, "提交中...");
                                newHouseManages.getReportOperation(autoid, nextStep, "", "");
                            }
                        });
                    } else {
                        affirm();
                    }
                    break;
            }
        }
    };

    /**
     * 确认
     */
    private void affirm() {
        if (type == 3) {
            // In mode 3 a slip already on the server counts as selected. Modes 0 and 1 need a
            // freshly picked local file.
            if (TextUtils.isEmpty(confirmationSlipImg) && TextUtils.isEmpty(confirmationSlipUrl)) {
                toast("请选择带看确认单");
                return;
            }
        } else {
            if (TextUtils.isEmpty(confirmationSlipImg)) {
                toast("请选择带看确认单");
                return;
            }
        }

        // Joins adapter ids with commas. For example ids 12 and 34 give "12,34", and an empty list
        // leaves "".
        agentId = "";
        List<SelectAgentListModel> list = mAdapter.getmList();
        for (int i = 0; i < list.size(); i++) {
            SelectAgentListModel model = list.get(i);
            if (!TextUtils.isEmpty(agentId)) {
                agentId = agentId + "," + model.getId();
            } else {
                agentId = model.getId();
            }
        }

        SysAlertDialog.showLoadingDialog(UploadingConfirmationSlipActivity.this, "提交中...");
        // Chooses the chain's starting step. If the group photo upload failed earlier,
        // confirmationSlipUrl is already set and groupPhoto is still empty, so a retry starts at
        // the group photo and does not upload the slip again.
        if (TextUtils.isEmpty(confirmationSlipUrl)) {//没有上传带看单，需要先上传带看单，再上传客户合照，最后提交数据
            newHouseManages.getUploadingConfirmationSlip(buildId, confirmationSlipImg);
        } else if (TextUtils.isEmpty(groupPhoto) && !TextUtils.isEmpty(groupPhotoImg)) {//有带看单，没上传合照
            newHouseManages.getUploadingGroupPhoto(buildId, groupPhotoImg);
        } else {
            newHouseManages.getUploadingLook(autoid, confirmationSlipUrl, groupPhoto, agentId);
        }
    }

    @Override
    public void initHttp() {
        // Created once here; every manager request reports through it, keyed by the request URL.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object values) {
                switch (url) {
                    //上传带看确认单
                    case URLConstants.GET_UPLOADING_CONFIRMATION_SLIP:
                        UploadingImgSyntonyModel model = (UploadingImgSyntonyModel) values;
                        // Storing the relative path before the next step lets a later failure
                        // resume without uploading the slip again.
                        confirmationSlipUrl = model.getRelativePath();

                        // The group photo is optional. Without a local photo the chain goes
                        // straight to the record, and groupPhoto keeps whatever value it already
                        // had.
                        if (!TextUtils.isEmpty(groupPhotoImg)) {//需要上传合照
                            newHouseManages.getUploadingGroupPhoto(buildId, groupPhotoImg);
                        } else {
                            newHouseManages.getUploadingLook(autoid, confirmationSlipUrl, groupPhoto, agentId);
                        }
                        break;
                    //上传客户合照
                    case URLConstants.GET_UPLOADING_GROUP_PHOTO:
                        UploadingImgSyntonyModel modeServer = (UploadingImgSyntonyModel) values;
                        groupPhoto = modeServer.getRelativePath();

                        newHouseManages.getUploadingLook(autoid, confirmationSlipUrl, groupPhoto, agentId);
                        break;
                    // Both end the flow. They close the loading dialog, show the server message,
                    // return RESULT_OK to the caller and close the screen.
                    case URLConstants.GET_UPLOADING_LOOK:
                    case URLConstants.GET_REPORT_OPERATION:
                        SysAlertDialog.cancelLoadingDialog();
                        toast((String) values);
                        setResult(RESULT_OK, new Intent());
                        finish();
                        break;
                    //获取带看详情
                    case URLConstants.GET_TAKE_LOOK_AT:
                        // The view is filled before the content is shown, so the progress view
                        // covers the filling.
                        setReportLook((ReportTakeLookAtModel) values);
                        mNhpLslConfirmationSlip.showContentView();
                        break;
                }
            }

            @Override
            public void onFailure(String url, Object values) {
                // Any failed step closes the loading dialog and stops the chain. The uploaded
                // paths stored so far stay in place for a retry.
                SysAlertDialog.cancelLoadingDialog();
                toast((String) values);
                switch (url) {
                    // Only the detail load swaps in the error view; failed submissions leave the
                    // form as it is for another try.
                    case URLConstants.GET_TAKE_LOOK_AT:
                        mNhpLslConfirmationSlip.showErrorView((String) values);
                        break;
                }
            }

            @Override
            public void onProgress(String url, int progress) {

            }
        };
        // The manager is created only once; initlize then binds it to this activity and callback.
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlize(UploadingConfirmationSlipActivity.this, requestCallback);
    }

    @Override
    public void initData() {
    }

    /**
     * 加载数据
     */
    private void loadDetails() {
        // Does nothing while the manager has not been created, so it depends on initHttp having
        // run first.
        if (newHouseManages != null) {
            newHouseManages.getTakeLookAt(autoid);
        }
    }

    /**
     * 设置带看详情数据
     */
    private void setReportLook(ReportTakeLookAtModel models) {
        // Only the uploaded paths are set here and confirmationSlipImg stays empty, so in type 3
        // affirm submits this slip path until a newly picked image clears confirmationSlipUrl.
        confirmationSlipUrl = models.getVoucherPic();
        groupPhoto = models.getGroupPhoto();
        // Detail paths are relative, so getPublicImgUrl turns them into full URLs before loading.
        mNhpGivConfirmationSlipImg.error(R.drawable.default_load_error).load(AppConfig.getInstance().getPublicImgUrl(confirmationSlipUrl), R.mipmap.nhp_placeholder_img);

        // With a group photo, mode 3 offers deletion. Without one, mode 3 hides the delete button
        // and the other modes show a "no group photo" label instead.
        if (!TextUtils.isEmpty(groupPhoto)) {
            mNhpGivGroupPhotoImg.error(R.drawable.default_load_error).load(AppConfig.getInstance().getPublicImgUrl(groupPhoto), R.mipmap.nhp_placeholder_img);
            if (type == 3) {
                mNhpIvDeleteGroupPhoto.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            mNhpIvDeleteGroupPhoto.setVisibility(View.GONE);
        } else {
            mNhpTvGroupPhoto.setText("无客户合照");
        }

        List<SelectAgentListModel> mmList = new ArrayList<>();
        List<String> name = models.getEmplname();
        String ids = models.getEmplIds();
        // Names and comma-separated ids are paired by index, and names beyond the id count are
        // dropped. For example names A, B, C with ids "7,8" give agents (7, A) and (8, B).
        if (name != null && name.size() > 0 && !TextUtils.isEmpty(ids)) {
            String[] idd = ids.split(",");
            for (int i = 0; i < name.size(); i++) {
                if (idd.length > i) {
                    SelectAgentListModel agentModel = new SelectAgentListModel();
                    agentModel.setId(idd[i]);
                    agentModel.setName(name.get(i));
                    mmList.add(agentModel);
                }
            }
        } else {
            mNhpTvCooperationAgent.setText("暂无合照经纪人");
        }
        // The second argument is 0 in editable modes and 1 in read-only modes.
        if (type == 0 || type == 3) {
            mAdapter.setmList(mmList, 0);
        } else {
            mAdapter.setmList(mmList, 1);
        }
        // Four agents is the cap; the add button is hidden when the loaded list already reaches
        // it.
        if (mmList.size() >= 4) {
            mNhpTvAddAgent.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void seletPricture(int type) {
        // Kept in a field because the picker's result arrives later in onActivityResult.
        selectType = type;
        // The request code is PictureConfig.CHOOSE_REQUEST, which onActivityResult
        // checks. Exactly one image is picked, without camera, crop or GIF, and it is compressed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isGif(false)
                .compress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .openClickSound(false)
                .enableCrop(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the agent picker's result; any other result, including a cancelled one, skips
        // this branch.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            String list_mName = data.getStringExtra("ORGANIZATION_NAME");
            String list_mCompanyId = data.getStringExtra("ORGANIZATION_ID");
            // This local variable hides the mode field of the same name inside this branch.
            String type = data.getStringExtra("ORGANIZATION_TYPE");

            //公司不给选
            if (!TextUtils.equals(type, "-1") || TextUtils.isEmpty(list_mName)) {
                toast("请选择经纪人");
                return;
            }
            // The picked id is compared with the logged-in employee's id, so users cannot add
            // themselves.
            if (TextUtils.equals(AppConfig.getInstance().getEmplID(), "" + list_mCompanyId)) {
                toast("不能选择自己");
                return;
            }
            boolean isAdd = true;

            // Duplicates are found by comparing ids over the whole list, not names.
            List<SelectAgentListModel> mmList = mAdapter.getmList();
            for (int i = 0; i < mmList.size(); i++) {
                SelectAgentListModel mmodel = mmList.get(i);
                if (TextUtils.equals(mmodel.getId(), "" + list_mCompanyId)) {
                    isAdd = false;
                }
            }

            if (isAdd) {
                SelectAgentListModel model = new SelectAgentListModel();
                model.setId("" + list_mCompanyId);
                model.setName(list_mName);
                List<SelectAgentListModel> mList = mAdapter.add(model);
                // After an add the button is shown only while fewer than four agents are listed.
                if (mList.size() >= 4) {
                    mNhpTvAddAgent.setVisibility(View.GONE);
                } else {
                    mNhpTvAddAgent.setVisibility(View.VISIBLE);
                }
            } else {
                toast("不能重复添加");
            }
        }
        // Checked separately from the 1013 branch, so the picker result is handled by its own
        // request code.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    if (selectType == 1) {
                        // The compressed file is used when compression ran, and the original path
                        // otherwise.
                        confirmationSlipImg = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        // Clearing the uploaded path makes the next submit start with the slip
                        // upload.
                        confirmationSlipUrl = "";//新选的图要重新上传
                        mNhpGivConfirmationSlipImg.error(R.drawable.default_load_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(confirmationSlipImg, R.drawable.default_load_image);
                        mNhpIvDeleteConfirmationSlip.setVisibility(View.VISIBLE);
                    } else {
                        groupPhotoImg = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        // Clearing groupPhoto makes the chain upload the new photo instead of
                        // keeping the old server path.
                        groupPhoto = "";
                        mNhpGivGroupPhotoImg.error(R.drawable.default_load_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(groupPhotoImg, R.drawable.default_load_image);
                        mNhpIvDeleteGroupPhoto.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
