/*
 * Shows the detail screen for one building whose id arrives in the BUILD_ID intent extra, and lets
 * the user act on it. initView binds the views, fills two tab strips with the same section titles
 * and starts the first load. initHttp installs one callback that switches on the request URL, so
 * every network answer returns through it: details, the prospect check, the on-site list, the
 * attention toggle and the prop setting. setData fills the screen and stores the model in
 * newHouseDetailsData, which setMap and the click handlers then read. loadDetails does nothing
 * until initHttp has created newHouseManages.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.NewHouseDetailsShowListAdapter;
import com.talnelix.a6newhoueplug.adapter.NewHouseTypeAdapter;
import com.talnelix.a6newhoueplug.adapter.NhpDetailsMenuAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.HousePicVo;
import com.talnelix.a6newhoueplug.model.NewHouseDynamicModel;
import com.talnelix.a6newhoueplug.model.NewHouseTypeModel;
import com.talnelix.a6newhoueplug.model.OnSiteListModel;
import com.talnelix.a6newhoueplug.model.PropModel;
import com.talnelix.a6newhoueplug.model.PublicShowListModel;
import com.talnelix.a6newhoueplug.model.house.IsProspectModel;
import com.talnelix.a6newhoueplug.model.house.NewHouseDetailsModel;
import com.talnelix.a6newhoueplug.utils.SpacesItemDecoration;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.a6newhoueplug.view.Anchor;
import com.talnelix.a6newhoueplug.view.MyListView;
import com.talnelix.a6newhoueplug.view.ObservableScrollView;
import com.talnelix.library.banner.BannerView;
import com.talnelix.library.banner.holder.BannerViewHolder;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.interfaces.SelectTypeUtils;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.loadiamge.GlideImageView;
import com.talnelix.library.mode.PublicUserInfoModel;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.ExpandableTextView;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.AppConfig;
import com.talnelix.library.utils.DisplayUtil;
import com.talnelix.library.utils.RichTextStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新房详情
 */
public class NewHouseDetailsActivity extends BaseActivity {
    private ImageView xIvAttention, xIvMores;//关注 菜单
    private LoadStateLayout mNhpLslHouseDetails;
    private BannerView mNhpBvNhdFhdVp;//图片vp
    private TextView mNhpTvNhdMoney;//均价
    private TextView mNhpTvNhdReconnaissance;//勘查
    private TextView mNhpTvNhdPostersToShare;//分销海报
    private TextView mNhpTvNhdCommissionShows;//佣金金额
    private TextView mNhpTvPhdYybz;//佣金备注 yybz
    private TextView xNhpTvPublishDy;//发布动态
    private TextView xNhpDyListMore;//动态更多
    private TextView mNhpTvNhdLocation;//位置
    private TextView xTvDynamicPushData;//动态 发布人时间
    private ExpandableTextView xEtvDynamicContext;//动态内容
    private TextView xNhpMoreInfo;
    private TextView mNhpTvNhdCashBonus;//现金奖励
    private TextView mNhpTvNhdProjectIsFavorable;//项目优惠
    private RecyclerView mNhpTvNhdHouseType;//户型列表
    private TextView mNhpTvNhdBuyingPoint;//楼盘卖点
    private MyListView mNhpTvNhdBuildDetails;//列表楼盘信息
    private TextView mNhpTvCallAgent;//电话业务员
    private TextView mNhpTvNewHouseBb;//报备
    private TextView mNhpTvModification;//修改
    private TextureMapView mNhpMvMap;//地图
    private TextView mNhpTvRedLin;//红线
    private ExpandableTextView xNhpEtvDesc;//周边描述
    private RadioGroup xRgMap;//地图点击
    /**
     * Both strips receive the seven tabTxt titles in the same order, and both are handed to Anchor
     * together with the scroll view and the target views.
     */
    private TabLayout tablayout, outside_tab;
    private TextView xTvBbSx;//报备时效
    private ObservableScrollView mScrollView;
    private LinearLayout xLlLpdtLayout;//楼盘动态
    private TextView xLlLpxxLayout;//楼盘信息
    private TextView xTvHouseTypeLayout;//户型介绍
    private TextView xLlAczdLayout;//案场制度
    private TextView xLlBbsxLayout;//报备时效性
    private TextView xLlLpxzLayout;//楼盘须知
    private TextView xLlWzzbLayout;//位置周边
    private TextView mTvShowNumber;//图片数量
    private LinearLayout mNhpLlBottomLayout;//底部布局

    private TextView xTvBudingName;
    private NewHouseTypeAdapter mHouseTypeAdapter;
    private NewHouseDetailsShowListAdapter mBildInfoAdapter;
    /**
     * Kept in the same order as tabTxt, so a tab title and the view it points to share an index;
     * reordering one list without the other pairs titles with the wrong sections.
     */
    private List<View> mAimingPointList;//记录楼盘需要 定位的View
    private List<PublicShowListModel> mNewHouseInfoList;//楼盘信息 listview
    /**
     * Taken from the map view in initView; setMap draws the marker and sets the camera on it.
     */
    private BaiduMap mBaiduMap = null;
    /**
     * Null until the first successful load, then rebuilt on every setData call; the share menu and
     * the banner click both read it.
     */
    private List<HousePicVo> housePicVoList;//图片数据
    private OnHttpRequestCallback requestCallback;
    private NewHouseManages newHouseManages;
    /**
     * Cached after the first non-empty fetch, so later taps on the call button show the picker
     * without a new request.
     */
    private List<OnSiteListModel> onSiteList;//驻场列表
    /**
     * Null until the first successful details load; setMap reads it without a null check, which
     * works only because setData assigns it before calling setMap.
     */
    private NewHouseDetailsModel newHouseDetailsData;//详情记录
    /**
     * Replaced in initView by the BUILD_ID extra, which is null when the extra is absent;
     * TextUtils.isEmpty treats null and "" the same.
     */
    private String buildId = "";
    /**
     * Stays -1 until details arrive; setAttentionInfo treats every value except 0 as followed, so
     * -1 shows the followed icon.
     */
    private int isFocus = -1;//关注状态 0 未关注 1已关注
    private String[] tabTxt = {"楼盘动态", "户型介绍", "报备提前时效性", "楼盘须知", "案场制度", "楼盘信息", "位置周边"};
    /**
     * Empty means there is nothing to copy, and getCopy returns without touching the clipboard.
     */
    private String copyDynamicState = "";//复制动态状态

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_details;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        buildId = getIntent().getStringExtra("BUILD_ID");
        xIvAttention = findViewById(R.id.x_iv_attention);
        xIvMores = findViewById(R.id.x_iv_mores);
        mNhpLslHouseDetails = findViewById(R.id.nhp_lsl_house_details);
        mNhpBvNhdFhdVp = findViewById(R.id.nhp_bv_nhd_fhd_vp);
        // The built-in indicator is off; mTvShowNumber shows the position as "n/total" instead,
        // updated in setData.
        mNhpBvNhdFhdVp.setCanLoop(false);
        mNhpBvNhdFhdVp.setIndicatorVisible(false);
        mTvShowNumber = findViewById(R.id.tv_show_number);
        mNhpTvNhdMoney = findViewById(R.id.nhp_tv_nhd_money);
        mNhpTvNhdReconnaissance = findViewById(R.id.nhp_tv_nhd_reconnaissance);
        mNhpTvNhdPostersToShare = findViewById(R.id.nhp_tv_nhd_posters_to_share);
        mNhpTvRedLin = findViewById(R.id.nhp_tv_red_lin);
        mNhpTvPhdYybz = findViewById(R.id.nhp_tv_nhd_yybz);
        xNhpTvPublishDy = findViewById(R.id.x_nhp_tv_publish_dy);
        xNhpTvPublishDy.setVisibility(View.GONE);
        xNhpDyListMore = findViewById(R.id.x_nhp_dy_list_more);
        mNhpTvNhdLocation = findViewById(R.id.nhp_tv_nhd_location);
        xTvDynamicPushData = findViewById(R.id.x_tv_dynamic_push_data);
        mNhpTvCopyDynamicState = findViewById(R.id.nhp_tv_copy_dynamic_state);
        xTvBudingName = findViewById(R.id.x_tv_buding_name);
        xEtvDynamicContext = findViewById(R.id.x_etv_dynamic_context);
        xNhpMoreInfo = findViewById(R.id.x_nhp_more_info);
        xNhpEtvDesc = findViewById(R.id.x_nhp_etv_desc);
        xRgMap = findViewById(R.id.x_rg_map);
        mNhpTvNhdCommissionShows = findViewById(R.id.nhp_tv_nhd_commission_shows);
        mNhpTvNhdCashBonus = findViewById(R.id.nhp_tv_nhd_cash_bonus);
        mNhpTvNhdProjectIsFavorable = findViewById(R.id.nhp_tv_nhd_project_is_favorable);
        mNhpTvNhdHouseType = findViewById(R.id.nhp_tv_nhd_house_type);
        mHouseTypeAdapter = new NewHouseTypeAdapter(this);
        mBildInfoAdapter = new NewHouseDetailsShowListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNhpTvNhdHouseType.setLayoutManager(manager);
        // 10dp converted to pixels, used as equal spacing on all four sides of each house type
        // card.
        int h = DisplayUtil.dip2px(this, 10.0f);
        mNhpTvNhdHouseType.addItemDecoration(new SpacesItemDecoration(h, h, h, h));
        mNhpTvNhdHouseType.setAdapter(mHouseTypeAdapter);
        mNhpTvNhdBuyingPoint = findViewById(R.id.nhp_tv_nhd_buying_point);
        mNhpTvNhdBuildDetails = findViewById(R.id.nhp_tv_nhd_build_details);
        mNhpLlBottomLayout = findViewById(R.id.nhp_ll_bottom_layout);
        mNhpTvCallAgent = findViewById(R.id.nhp_tv_call_agent);
        mNhpTvNewHouseBb = findViewById(R.id.nhp_tv_new_house_bb);
        mNhpTvModification = findViewById(R.id.nhp_tv_modification);
        tablayout = findViewById(R.id.tablayout_holder);
        outside_tab = findViewById(R.id.tablayout_real);
        xTvBbSx = findViewById(R.id.nhp_tv_bbsx);
        mScrollView = findViewById(R.id.scrollView);
        xLlLpdtLayout = findViewById(R.id.x_ll_lpdt_layout);
        xTvHouseTypeLayout = findViewById(R.id.x_tv_house_type_layout);
        xLlLpxzLayout = findViewById(R.id.x_ll_lpxz_layout);
        xLlAczdLayout = findViewById(R.id.x_ll_aczd_layout);
        xLlBbsxLayout = findViewById(R.id.x_ll_bbsx_layout);
        xLlLpxxLayout = findViewById(R.id.x_ll_lpxx_layout);
        xLlWzzbLayout = findViewById(R.id.x_ll_wzzb_layout);
        mAimingPointList = new ArrayList<>();
        mAimingPointList.add(xLlLpdtLayout);
        mAimingPointList.add(xTvHouseTypeLayout);
        mAimingPointList.add(xLlBbsxLayout);
        mAimingPointList.add(xLlLpxzLayout);
        mAimingPointList.add(xLlAczdLayout);
        mAimingPointList.add(xLlLpxxLayout);
        mAimingPointList.add(xLlWzzbLayout);

        for (int i = 0; i < tabTxt.length; i++) {
            addAimingPoint(tablayout, tabTxt[i]);
            addAimingPoint(outside_tab, tabTxt[i]);
        }
        // The Anchor instance is not stored in any field here; the two float values are passed to
        // it as they stand.
        new Anchor(tablayout, outside_tab, mScrollView, mAimingPointList, NewHouseDetailsActivity.this, 0f, 40f);
        // User type 2 loses the modify, reconnaissance and poster share buttons; with no user
        // info, all three stay as the layout defines them.
        PublicUserInfoModel publicUserInfoModel = AppConfig.getInstance().getPublicUserInfoModel();
        if (publicUserInfoModel != null) {
            if (publicUserInfoModel.geteType() == 2) {
                mNhpTvModification.setVisibility(View.GONE);
                mNhpTvNhdReconnaissance.setVisibility(View.GONE);
                mNhpTvNhdPostersToShare.setVisibility(View.GONE);
            }
        }
        // The modify button is hidden for every user at this point; setData shows it again only
        // when the current employee id is listed in getZcIds.
        mNhpTvModification.setVisibility(View.GONE);
        mNhpMvMap = findViewById(R.id.nhp_mv_map);
        mNhpMvMap.showZoomControls(false);
        mBaiduMap = mNhpMvMap.getMap();
        mNhpTvNhdBuildDetails.setAdapter(mBildInfoAdapter);
        // The progress state stays until the details callback switches to content or to the error
        // view; the error/empty action shows progress again and repeats the same request.
        mNhpLslHouseDetails.showProgressView("拼命加载中...");
        mNhpLslHouseDetails.setErrorAndEmptyAction(view -> {
            mNhpLslHouseDetails.showProgressView("重新加载...");
            loadDetails();
        });
        loadDetails();
    }

    /**
     * Adds one titled tab; called once per title for each strip, so both strips end up with
     * identical tab lists.
     */
    public void addAimingPoint(TabLayout tabLayout, String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    /**
     * 菜单选项
     */
    private List<PropModel> mListProp = new ArrayList<>();

    /**
     * Builds a popup menu from mListProp below the more button and dims the window to alpha 0.6
     * while it is open. The share entry is recognised by its display name; any other entry asks
     * for confirmation and then sends that prop through setProp, whose answer arrives in the
     * SET_PROP callback case.
     */
    private void selectHouseType() {
        View view = LayoutInflater.from(this).inflate(R.layout.nhp_details_menu, null);
        // 120dp wide, as tall as its content; the final true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 120f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));// 设置背景色
        ListView listView = view.findViewById(R.id.nhp_lv_details_menu);
        NhpDetailsMenuAdapter detailsMenuAdapter = new NhpDetailsMenuAdapter(this);
        listView.setAdapter(detailsMenuAdapter);
        detailsMenuAdapter.setmList(mListProp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                PropModel item = (PropModel) parent.getAdapter().getItem(position);
                // Matched by display name, so an entry from the server with the same name would
                // also take the share path.
                if (TextUtils.equals(item.getPropName(), "分享图片")) {
                    if (housePicVoList != null && housePicVoList.size() > 0) {
                        // Raw picture URLs are sent here; the big image viewer instead passes each
                        // URL through getSubstationImgUrl first.
                        List<String> imgList = new ArrayList<>();
                        for (int i = 0; i < housePicVoList.size(); i++) {
                            imgList.add(housePicVoList.get(i).getUrl());
                        }
                        Intent intent = new Intent();
                        intent.setClassName("agent.daojiale.com", "agent.daojiale.com.web.BatchSharePhotoActivity");
                        // The list is an ArrayList, so the cast selects the Serializable overload
                        // of putExtra.
                        intent.putExtra("IMAGE_LIST", (Serializable) imgList);
                        startActivity(intent);
                    } else {
                        Toast.makeText(NewHouseDetailsActivity.this, "没有图片可以分享", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The message is "您确定" followed by the entry's name; only the confirm button
                    // sends the request.
                    SysAlertDialog.showAlertDialog(NewHouseDetailsActivity.this,
                            "提示", "您确定" + item.getPropName(),
                            "确定", (dialog, which) -> {
                                if (newHouseManages != null) {
                                    // The prop value is turned into a String by concatenating it
                                    // with "".
                                    newHouseManages.setProp(buildId, item.getPropType(), "" + item.getPropValue());
                                }
                            }, "取消", null);

                }
            }
        });
        popupWindow.setOnDismissListener(() -> {

        });
        //屏幕变暗
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);//0.0-1.0
        // Restores alpha 1.0 when the popup closes, undoing the dimming set above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.menu_bg)));
        // 设置好参数之后再show
        popupWindow.showAsDropDown(xIvMores);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Every button shares one listener, which dispatches on the clicked view's id.
        mNhpTvNewHouseBb.setOnClickListener(clickListener);
        mNhpTvCallAgent.setOnClickListener(clickListener);
        mNhpTvNhdReconnaissance.setOnClickListener(clickListener);
        mNhpTvNhdPostersToShare.setOnClickListener(clickListener);
        xNhpMoreInfo.setOnClickListener(clickListener);
        xNhpTvPublishDy.setOnClickListener(clickListener);
        xNhpDyListMore.setOnClickListener(clickListener);//动态列表
        mNhpTvModification.setOnClickListener(clickListener);//修改
        xIvAttention.setOnClickListener(clickListener);//添加关注
        xIvMores.setOnClickListener(clickListener);//菜单
        mNhpTvCopyDynamicState.setOnClickListener(clickListener);//复制动态
    }

    @Override
    public void initHttp() {
        // One callback serves every request sent through newHouseManages; the url argument tells
        // which request answered and decides how data is cast.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object data) {
                switch (url) {
                    case URLConstants.GET_NEW_HOUSE_DETAILS://楼盘详情
                        // The content state is shown before setData, so the views are visible as
                        // they are filled.
                        mNhpLslHouseDetails.showContentView();
                        NewHouseDetailsModel detail = (NewHouseDetailsModel) data;
                        setData(detail);
                        break;
                    case URLConstants.GET_IS_PROSPECT://是否可勘查
                        SysAlertDialog.cancelLoadingDialog();
                        IsProspectModel isProspectModel = (IsProspectModel) data;
                        // When the check passes, an activity of another app is started by package
                        // and class name; if that start throws, the exception is caught and the
                        // screen stays as it was.
                        if (isProspectModel.isStatus()) {
                            try {
                                Intent intent = new Intent();
                                intent.setClassName("agent.daojiale.com", "agent.daojiale.com.activity.my.prospect.AddKcActivity");
                                intent.putExtra("IS_NEW_HOUSE", true);
                                intent.putExtra("houseid", buildId);
                                intent.putExtra("ADD_NEW_HOUSE_RECONNAISSANCE", 1);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            toast(isProspectModel.getMessage());
                        }
                        break;
                    case URLConstants.GET_NEW_HOUSE_ON_SITE_LIST://驻场列表
                        SysAlertDialog.cancelLoadingDialog();
                        // The cast is unchecked; a null or empty list gives a toast instead of the
                        // picker.
                        onSiteList = (List<OnSiteListModel>) data;
                        if (onSiteList != null && onSiteList.size() > 0) {
                            selectInTheField();
                        } else {
                            toast("该房源没有驻场，无法报备");
                        }
                        break;
                    case URLConstants.ADD_NEW_HOUSE_ATTENTIION:
                        SysAlertDialog.cancelLoadingDialog();
                        // The URL that answered decides the new state: the add URL sets 1 and the
                        // cancel URL sets 0, then the icon is redrawn.
                        isFocus = 1;
                        setAttentionInfo(isFocus);
                        break;
                    case URLConstants.CANCEL_NEW_HOUSE_ATTENTIION:
                        SysAlertDialog.cancelLoadingDialog();
                        isFocus = 0;
                        setAttentionInfo(isFocus);
                        break;
                    case URLConstants.SET_PROP:
                        // Null data counts as failure and returns before mListProp changes;
                        // otherwise the server list replaces the menu behind the share entry.
                        if (data == null) {
                            toast("设置失败");
                            return;
                        }
                        mListProp.clear();
                        mListProp.add(0, new PropModel("分享图片", "分享图片", 1));
                        mListProp.addAll((List<PropModel>) data);
                        toast("设置成功");
                        break;

                }
            }

            @Override
            public void onFailure(String url, Object data) {
                // data is cast to String and toasted for every failed URL; only a failed details
                // load swaps to the error view, whose action retries.
                String errorMsg = (String) data;
                toast(errorMsg);
                switch (url) {
                    case URLConstants.GET_NEW_HOUSE_DETAILS://楼盘详情
                        mNhpLslHouseDetails.showErrorView(errorMsg);
                        break;
                    case URLConstants.GET_NEW_HOUSE_ON_SITE_LIST://驻场列表
                    case URLConstants.ADD_NEW_HOUSE_ATTENTIION:
                    case URLConstants.CANCEL_NEW_HOUSE_ATTENTIION:
                    // These requests opened a loading dialog, so it is closed here; SET_PROP opens
                    // none and only gets the toast.
                    case URLConstants.GET_IS_PROSPECT://是否可勘查
                        SysAlertDialog.cancelLoadingDialog();
                        break;
                }
            }

            @Override
            public void onProgress(String url, int total) {
            }
        };
        // The manager is created once and reused; initlize binds it to this activity and the
        // callback.
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlize(this, requestCallback);
    }

    /**
     * Each label is "name(phone)" in onSiteList order; the tapped index picks the same entry back,
     * e.g. which 1 dials the phone of onSiteList.get(1).
     */
    private void selectInTheField() {
        String[] items = new String[onSiteList.size()];
        for (int i = 0; i < onSiteList.size(); i++) {
            items[i] = onSiteList.get(i).getEmplName() + "(" + onSiteList.get(i).getEmplPhone() + ")";
        }

        SysAlertDialog.showListviewAlertMenu(this, "驻场选择", items, (dialog, which) -> ToolUtils.getInstance().getDialPhone(NewHouseDetailsActivity.this, onSiteList.get(which).getEmplPhone()));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.x_iv_mores://菜单
                    selectHouseType();
                    break;
                case R.id.nhp_tv_call_agent://电话业务员
                    //获取驻场
                    if (onSiteList != null && onSiteList.size() > 0) {
                        selectInTheField();
                    } else {
                        // The loading dialog closes in the on-site list success or failure case.
                        SysAlertDialog.showLoadingDialog(NewHouseDetailsActivity.this, "获取中...");
                        newHouseManages.getNewHouseOnSite(buildId);
                    }
                    break;
                case R.id.nhp_tv_new_house_bb://报备
                    // Reporting needs the loaded details; getIsReport answers with t == 1 to open
                    // the report form, and otherwise o is shown as a message string.
                    if (newHouseDetailsData != null) {
                        SysAlertDialog.showLoadingDialog(NewHouseDetailsActivity.this, "");
                        ToolUtils.getIsReport(NewHouseDetailsActivity.this, buildId, new SelectTypeUtils() {
                            @Override
                            public void getData(Object o, int t) {
                                SysAlertDialog.cancelLoadingDialog();
                                if (t == 1) {
                                    // The form receives the id, the building name, the getRedpoint
                                    // text and the getWylx list.
                                    Intent intent = new Intent(NewHouseDetailsActivity.this, AddPutOnRecordsActivity.class);
                                    intent.putExtra("buildId", buildId);
                                    intent.putExtra("buildName", newHouseDetailsData.getBuildname());
                                    intent.putExtra("REDPOINT", newHouseDetailsData.getRedpoint());
                                    intent.putExtra("houseType", (Serializable) newHouseDetailsData.getWylx());
                                    startActivity(intent);
                                } else {
                                    toast((String) o);
                                }
                            }
                        });
                    } else {
                        toast("楼盘信息异常，无法发起报备");
                    }
                    break;
                case R.id.nhp_tv_modification://修改
                    intent = new Intent(NewHouseDetailsActivity.this, ModificationBuildInfoActivity.class);
                    intent.putExtra("BUILD_ID", buildId);
                    // Request code 1015 is shared by modify, publish dynamic and house type
                    // detail; a RESULT_OK from any of them reloads the details.
                    startActivityForResult(intent, 1015);
                    break;
                case R.id.nhp_tv_nhd_reconnaissance://勘查
                    // Without a building id no request is sent and no dialog opens.
                    if (!TextUtils.isEmpty(buildId)) {
                        SysAlertDialog.showLoadingDialog(NewHouseDetailsActivity.this, "");
                        newHouseManages.getIsProspect(buildId);
                    }
                    break;
                case R.id.x_nhp_dy_list_more://动态更多
                    intent = new Intent(NewHouseDetailsActivity.this, NewHouseDynamicListActivity.class);
                    intent.putExtra("buildId", buildId);
                    startActivity(intent);
                    break;
                case R.id.x_nhp_more_info://楼盘信息
                    intent = new Intent(NewHouseDetailsActivity.this, NewHouseMoreInfoActivity.class);
                    // The whole details model is passed; before the first successful load it is
                    // null.
                    intent.putExtra("NEW_HOUSE_INFO", newHouseDetailsData);
                    startActivity(intent);
                    break;
                case R.id.x_nhp_tv_publish_dy://发布动态
                    intent = new Intent(NewHouseDetailsActivity.this, PublishNewHouseDynamicActivity.class);
                    intent.putExtra("buildId", buildId);
                    NewHouseDetailsActivity.this.startActivityForResult(intent, 1015);
                    break;
                case R.id.nhp_tv_nhd_posters_to_share:
                    if (newHouseDetailsData != null) {
                        // Started by package and class name like the share and prospect screens;
                        // an exception from the start is caught and ignored.
                        try {
                            intent = new Intent();
                            intent.setClassName("agent.daojiale.com", "agent.daojiale.com.web.PosterShareWebActivity");
                            intent.putExtra("HOUSEID", buildId);
                            intent.putExtra("HOUSENAME", newHouseDetailsData.getBuildname());
                            intent.putExtra("ISNEWHOUSE", true);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case R.id.x_iv_attention://关注
                    if (newHouseManages != null) {
                        SysAlertDialog.showLoadingDialog(NewHouseDetailsActivity.this, "保存中...");
                        // The manager receives the current isFocus; the URL that answers decides
                        // the new value in the callback.
                        newHouseManages.addOrCancelNewHouseAttention(buildId, isFocus);
                    }
                    break;
                case R.id.nhp_tv_copy_dynamic_state://复制动态
                    getCopy(copyDynamicState);
                    break;
            }
        }
    };

    /**
     * Shows value, or "暂未设置" when value is null or empty; only value reaches the view.
     */
    private void setTexts(TextView tv, String key, String value) {
        tv.setText(TextUtils.isEmpty(value) ? "暂未设置" : value);
    }

    /**
     * 设置详情数据
     */
    private void setData(NewHouseDetailsModel newHouseDetailsModel) {
        // Stored before anything else because setMap and later clicks read newHouseDetailsData.
        newHouseDetailsData = newHouseDetailsModel;
        xTvBudingName.setText(newHouseDetailsModel.getBuildname());
        setTitle(newHouseDetailsModel.getBuildname());
        String zcIds = newHouseDetailsModel.getZcIds();
        //是不是驻场
        if (TextUtils.isEmpty(zcIds) || !("," + zcIds + ",").contains("," + AppConfig.getInstance().getEmplID() + ",")) {//不驻场隐藏
            xNhpTvPublishDy.setVisibility(View.GONE);
            mNhpTvModification.setVisibility(View.GONE);
        } else {//驻场展示
            xNhpTvPublishDy.setVisibility(View.VISIBLE);
            mNhpTvModification.setVisibility(View.VISIBLE);
        }
        //均价
        mNhpTvNhdMoney.setText(RichTextStringUtils.getBuilder("参考均价：", this).setTextColor(R.color.text_black)
                .append(newHouseDetailsModel.getSalePrice()).create());
        //位置
        mNhpTvNhdLocation.setText(RichTextStringUtils.getBuilder("位置", this)
                .setResourceId(R.mipmap.nhp_icon_dingweis)
                .append("  " + newHouseDetailsModel.getAddress()).create());
        //最新动态
        NewHouseDynamicModel dynamic = newHouseDetailsModel.getDynamic();
        if (dynamic != null) {
            // With a title, the copy text is title, newline, content; the displayed text always
            // has a bold title line followed by the content.
            if (!TextUtils.isEmpty(dynamic.getTitle())) {
                // Copy text is the title, a newline, then the content. With no title there is
                // nothing to copy and the copy button stays hidden.
                copyDynamicState = dynamic.getTitle() + "\n" + dynamic.getContent();
                mNhpTvCopyDynamicState.setVisibility(View.VISIBLE);
            } else {
                copyDynamicState = "";
                mNhpTvCopyDynamicState.setVisibility(View.GONE);
            }
            xEtvDynamicContext.setText(RichTextStringUtils.getBuilder(dynamic.getTitle(), this)
                    .setTextColor(R.color.text_black)
                    .setBold()
                    .append("\n").append(dynamic.getContent())
                    .setTextColor(R.color.gray_66)
                    .create());

            // Reads "name 于 time 发布" from the dynamic's employee name and creation time.
            xTvDynamicPushData.setText(String.format("%s 于 %s 发布", dynamic.getEmplName(), dynamic.getCreateTime()));
            xTvDynamicPushData.setVisibility(View.VISIBLE);
        } else {
            xEtvDynamicContext.setText("暂未设置");
            xTvDynamicPushData.setVisibility(View.GONE);
            mNhpTvCopyDynamicState.setVisibility(View.GONE);
            copyDynamicState = "";
        }
        //关注
        isFocus = newHouseDetailsModel.getIsFocus();
        //设置关注样式
        setAttentionInfo(isFocus);
        //菜单选项
        mListProp.clear();
        // The share entry goes in first, then the server props, so share stays at index 0 after
        // each reload.
        mListProp.add(0, new PropModel("分享图片", "分享图片", 1));
        if (newHouseDetailsModel.getBuildProps() != null) {
            mListProp.addAll(newHouseDetailsModel.getBuildProps());
        }
        //现金奖励
        setTexts(mNhpTvNhdCashBonus, "现金奖励：", newHouseDetailsModel.getXjjl());
        //佣金金额
        setTexts(mNhpTvNhdCommissionShows, "佣金金额：", newHouseDetailsModel.getYjje());
        //佣金备注
        setTexts(mNhpTvPhdYybz, "佣金备注：", newHouseDetailsModel.getYjremark());
        //项目优惠
        setTexts(mNhpTvNhdProjectIsFavorable, "项目优惠：", newHouseDetailsModel.getPreinfo());
        //楼盘卖点：
        setTexts(mNhpTvNhdBuyingPoint, "楼盘卖点：", newHouseDetailsModel.getSaledesc());
        //红线描述
        mNhpTvRedLin.setText(TextUtils.isEmpty(newHouseDetailsModel.getRedpoint()) ? "暂未设置" : newHouseDetailsModel.getRedpoint());
        //周边描述
        xNhpEtvDesc.setText(TextUtils.isEmpty(newHouseDetailsModel.getZbjt()) ? "暂未设置" : newHouseDetailsModel.getZbjt());
        //报备时效
        xTvBbSx.setText(TextUtils.isEmpty(newHouseDetailsModel.getReportTime()) ? "暂未设置" : newHouseDetailsModel.getReportTime());
        //户型描述
        xTvHouseTypeLayout.setText(String.format("户型介绍(%s)", newHouseDetailsModel.getHxCount()));
        //图片
        housePicVoList = new ArrayList<>();
        List<String> housePics = newHouseDetailsModel.getHousePics();
        for (int i = 0; i < housePics.size(); i++) {
            HousePicVo housePicVo = new HousePicVo();
            housePicVo.setUrl(housePics.get(i));
            housePicVoList.add(housePicVo);
        }
        if (housePicVoList.size() > 0) {
            mTvShowNumber.setText("1/" + housePicVoList.size());
        } else {
            mTvShowNumber.setText("0/0");
        }
        mNhpBvNhdFhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 5 reads "1/5".
                mTvShowNumber.setText((position + 1) + "/" + housePicVoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens the big image viewer at the tapped position with each URL passed through
        // getSubstationImgUrl; null entries are skipped.
        mNhpBvNhdFhdVp.setBannerPageClickListener((view, position) -> {
            if (housePicVoList != null) {
                List<String> mUrls = new ArrayList<>();
                for (HousePicVo advertVo : housePicVoList) {
                    if (advertVo == null) continue;
                    mUrls.add(AppConfig.getInstance().getSubstationImgUrl(advertVo.getUrl()));
                }
                ToolUtils.getInstance().lookHouseBigImage(this, mUrls, position);
            }
        });
        // BvAdpater::new supplies a fresh holder per page, so each page keeps its own image view.
        mNhpBvNhdFhdVp.setPages(housePicVoList, BvAdpater::new);
        mNhpBvNhdFhdVp.start();
        //户型列表
        List<NewHouseTypeModel> hxList = newHouseDetailsModel.getHxList();
        // A null house type list leaves the previous cards in place; a non-null one replaces them
        // all.
        if (hxList != null) {
            mHouseTypeAdapter.clear();
            mHouseTypeAdapter.addAll(hxList);
        }

        // Called after newHouseDetailsData is set, since setMap reads only that field.
        setMap();

        // key and value are parallel arrays; row i pairs key[i] with value[i], giving five rows in
        // the info list.
        String[] key = {"开  发  商：", "最新开盘：", "最早交房：", "产权年限：", "物业费用："};
        String[] value = {newHouseDetailsModel.getKfsname(),
                newHouseDetailsModel.getZxkp(),
                newHouseDetailsModel.getZzjf(),
                newHouseDetailsModel.getCqnx(),
                newHouseDetailsModel.getWgf()};
        mNewHouseInfoList = new ArrayList<>();
        for (int i = 0; i < key.length; i++) {
            PublicShowListModel publicShowListModel = new PublicShowListModel();
            publicShowListModel.setKey(key[i]);
            publicShowListModel.setValue(value[i]);
            mNewHouseInfoList.add(publicShowListModel);
        }
        mBildInfoAdapter.setmList(mNewHouseInfoList);
        // A tapped card opens the house type detail with that card's build id and hx id plus this
        // building's getZcIds string; USER_TYPE is sent empty.
        mHouseTypeAdapter.setSelectTypeUtils(new SelectUtils() {
            @Override
            public void getData(Object o) {
                if (o != null) {
                    NewHouseTypeModel newHouseTypeModel = (NewHouseTypeModel) o;
                    Intent intent = new Intent(NewHouseDetailsActivity.this, NewHouseTypeDetaislActivity.class);
                    intent.putExtra("USER_TYPE", "");
                    intent.putExtra("BUILD_ID", newHouseTypeModel.getBuildId());
                    intent.putExtra("HX_ID", newHouseTypeModel.getHxId());
                    intent.putExtra("ZC_ID", zcIds);
                    startActivityForResult(intent, 1015);
                }
            }
        });

    }

    //设置关注样式
    private void setAttentionInfo(int isFocus) {
        // Only 0 shows the not-followed icon; 1, and the initial -1, both show the followed icon.
        if (isFocus == 0) {
            xIvAttention.setImageResource(R.mipmap.nhp_icon_noattention);
        } else {
            xIvAttention.setImageResource(R.mipmap.nhp_icon_attention);
        }
    }

    /**
     * 提示dialog
     */
    private void setDailog01(String msg) {
        // Empty messages show nothing; the dialog has only a confirm button and can be cancelled
        // by the user.
        if (TextUtils.isEmpty(msg)) return;
        Dialog dialog = SysAlertDialog.showAlertDialog(this, "", msg, "确定", (dialog1, which) -> {

        }, null, null);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(dialogInterface -> {

        });
    }

    /**
     * 设置地图信息
     */
    private void setMap() {
        // Either coordinate missing hides the map and skips the rest, including the radio group
        // listener below.
        if (TextUtils.isEmpty(newHouseDetailsData.getPx()) || TextUtils.isEmpty(newHouseDetailsData.getPy())) {
            mNhpMvMap.setVisibility(View.GONE);
            return;
        }
        mNhpMvMap.setVisibility(View.VISIBLE);
        // getPy is used as latitude and getPx as longitude; Float.valueOf throws
        // NumberFormatException on text that is not a number.
        LatLng latLng = new LatLng(Float.valueOf(newHouseDetailsData.getPy()), Float.valueOf(newHouseDetailsData.getPx()));
        // Removing old overlays first keeps a reload from stacking a second marker.
        mBaiduMap.clear();
        MarkerOptions options = new MarkerOptions();
        options.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.nhp_icon_location));
        mBaiduMap.addOverlay(options);
        // The camera is centred on the building first, then zoom 17 is applied as a separate
        // update.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        MapStatus mapStatus = new MapStatus.Builder().zoom(17).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // With all gestures off the map cannot be panned or zoomed; the click listener below
        // handles nothing.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // Each radio button swaps the description to one of five surrounding-area texts, with
        // "暂未设置" when a text is empty; setData starts it on the getZbjt text, the same as the
        // x_rb_map_jt case.
        xRgMap.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.x_rb_map_cs:
                    xNhpEtvDesc.setText(TextUtils.isEmpty(newHouseDetailsData.getZbcs()) ? "暂未设置" : newHouseDetailsData.getZbcs());
                    break;
                case R.id.x_rb_map_jt:
                    xNhpEtvDesc.setText(TextUtils.isEmpty(newHouseDetailsData.getZbjt()) ? "暂未设置" : newHouseDetailsData.getZbjt());
                    break;
                case R.id.x_rb_map_xx:
                    xNhpEtvDesc.setText(TextUtils.isEmpty(newHouseDetailsData.getZbxx()) ? "暂未设置" : newHouseDetailsData.getZbxx());
                    break;
                case R.id.x_rb_map_yh:
                    xNhpEtvDesc.setText(TextUtils.isEmpty(newHouseDetailsData.getZbyh()) ? "暂未设置" : newHouseDetailsData.getZbyh());
                    break;
                case R.id.x_rb_map_yy:
                    xNhpEtvDesc.setText(TextUtils.isEmpty(newHouseDetailsData.getZbyy()) ? "暂未设置" : newHouseDetailsData.getZbyy());
                    break;
            }
        });


    }

    /**
     * Called on first open, on retry and after a 1015 result; the answer arrives in the
     * GET_NEW_HOUSE_DETAILS case.
     */
    private void loadDetails() {
        if (newHouseManages != null) {
            newHouseManages.getNewHouseDetails(buildId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle, so resume and pause are forwarded to it.
        mNhpMvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNhpMvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view holds its map until it is told the screen has ended.
        mNhpMvMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled child screen leaves the current data as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1015:
                    loadDetails();
                    break;
            }
        }
    }

    /**
     * Bound in initView; visible only when the latest dynamic has a title.
     */
    private TextView mNhpTvCopyDynamicState;

    /**
     * Puts the text on the clipboard as plain text labelled "text" and confirms with a toast;
     * empty text does nothing.
     */
    private void getCopy(String txt) {
        if (TextUtils.isEmpty(txt)) return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", txt);
        clipboard.setPrimaryClip(clipData);
        toast("已复制成功");
    }

    /**
     * Banner page holder: createView inflates one page and keeps its image view, and onBind loads
     * that page's picture into it.
     */
    public class BvAdpater implements BannerViewHolder<HousePicVo> {
        private GlideImageView mImageView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.nhp_home_page_ad_viewpager_item, null);
            mImageView = inflate.findViewById(R.id.viewpage_item_image);
            return inflate;
        }

        @Override
        public void onBind(Context context, int i, HousePicVo advertVo) {
            // The URL goes through getSubstationImgUrl; default_load_image shows while loading and
            // nhp_default_house_image on error, with the memory cache skipped and Glide's RESOURCE
            // disk strategy.
            mImageView.error(R.drawable.nhp_default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(AppConfig.getInstance().getSubstationImgUrl(advertVo.getUrl()), R.drawable.default_load_image);
        }
    }
}
