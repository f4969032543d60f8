/*
 * Shows and edits one floor plan (户型) of a new-house project. initData reads the project,
 * floor-plan and permission ids from the launching Intent, locks or unlocks the form, and asks
 * NewHouseManages for the details. The shared requestCallback built in initHttp then fills the
 * picture list and the form fields. setHouseType rebuilds the banner and its click behaviour
 * whenever the sale status is loaded or changed, switching between real pictures and a
 * discontinued placeholder. Saving goes through a confirm dialog, the range checks in
 * getSubmitContent and then loadDetails; a successful save returns RESULT_OK and closes the
 * screen.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.a6newhoueplug.model.NewHouseTypeModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.library.banner.BannerView;
import com.talnelix.library.banner.holder.BannerViewHolder;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.loadiamge.GlideImageView;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.AppConfig;
import com.talnelix.library.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:户型详情
 */
public class NewHouseTypeDetaislActivity extends BaseActivity {

    //ViewPager
    private RelativeLayout rlTopImageLayout;
    /**
     * Banner pager of floor-plan pictures; looping and its indicator are turned off in initView,
     * and tvShowNumber shows the page counter instead.
     */
    private BannerView mNhpBvNhdFhdVp;
    //tvShowNumber 切换显示图片的张数
    private TextView tvShowNumber;
    //xEtHxStartTotalPrices,xEtHxEndTotalPrices 户型总价
    private EditText xEtHxStartTotalPrices,xEtHxEndTotalPrices;
    //xEtHxName 户型名称
    private EditText xEtHxName;
    //xEtWyType 物业类型
    private TextView xEtWyType;
    //xEtHouseTypeCx 朝向
    private TextView xEtHouseTypeCx;
    //xEtJzAreaStart,xEtJzAreaEnd 建筑面积应该是范围
    private EditText xEtJzAreaStart,xEtJzAreaEnd;
    //xEtTnAreaStart,xEtTnAreaEnd 套内面积应该是范围
    private EditText xEtTnAreaStart,xEtTnAreaEnd;
    //xEtSaleXs 销售形式
    private TextView xEtSaleXs;
    //xEtHxWz 户型位置
    private EditText xEtHxWz;
    //xEtHxTd 户型特点
    private EditText xEtHxTd;
    //xEtHxZt 户型状态
    private TextView xEtHxZt;
    //xTvSubmitInfo 保存户型信息
    private TextView xTvSubmitInfo;
    //楼盘ID,新房户型ID
    private String mBuildId, mHxId;
    //保存的条件信息
    private String mEtHxName,mEtWyType,mEtHouseTypeCx,mEtHxStartTotalPrices,mEtHxEndTotalPrices,mEtJzAreaStart,mEtJzAreaEnd,mEtTnAreaStart,mEtTnAreaEnd,
            mEtSaleXs,mEtHxWz,mEtHxTd,mEtHxZt;
    /***
     * bannerview图片轮播
     */
    private List<String> hxPic = new ArrayList<>();
    /**
     * Later methods use these view fields without null checks, so they only work after this method
     * has bound them.
     */
    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("户型详情");
        rlTopImageLayout = findViewById(R.id.rl_top_image_layout);
        mNhpBvNhdFhdVp = findViewById(R.id.nhp_bv_nhd_fhd_vp);
        mNhpBvNhdFhdVp.setCanLoop(false);
        mNhpBvNhdFhdVp.setIndicatorVisible(false);
        tvShowNumber = findViewById(R.id.tv_show_number);

        xEtHxStartTotalPrices = findViewById(R.id.x_et_hx_start_total_prices);
        xEtHxEndTotalPrices = findViewById(R.id.x_et_hx_end_total_prices);
        xEtHxName = findViewById(R.id.x_et_hx_name);
        xEtWyType = findViewById(R.id.x_et_wy_type);
        xEtHouseTypeCx = findViewById(R.id.x_et_house_type_cx);
        xEtJzAreaStart = findViewById(R.id.x_et_jz_area_start);
        xEtJzAreaEnd = findViewById(R.id.x_et_jz_area_end);
        xEtTnAreaStart = findViewById(R.id.x_et_tn_area_start);
        xEtTnAreaEnd = findViewById(R.id.x_et_tn_area_end);
        xEtSaleXs = findViewById(R.id.x_et_sale_xs);
        xEtHxWz = findViewById(R.id.x_et_hx_wz);
        xEtHxTd = findViewById(R.id.x_et_hx_td);
        xEtHxZt = findViewById(R.id.x_et_hx_zt);
        xTvSubmitInfo = findViewById(R.id.x_tv_submit_info);
    }

    /**
     * 获取输入信息
     */
    private void getSubmitContent(){
        // Every field is trimmed and kept as a string; loadDetails sends these member strings, not
        // the numbers parsed below.
        mEtHxName = xEtHxName.getText().toString().trim();
        mEtWyType = xEtWyType.getText().toString().trim();
        mEtHouseTypeCx = xEtHouseTypeCx.getText().toString().trim();
        mEtJzAreaStart = xEtJzAreaStart.getText().toString().trim();
        mEtHxStartTotalPrices = xEtHxStartTotalPrices.getText().toString().trim();
        mEtHxEndTotalPrices = xEtHxEndTotalPrices.getText().toString().trim();
        mEtJzAreaEnd = xEtJzAreaEnd.getText().toString().trim();
        mEtTnAreaStart =xEtTnAreaStart.getText().toString().trim();
        mEtTnAreaEnd = xEtTnAreaEnd.getText().toString().trim();
        mEtSaleXs = xEtSaleXs.getText().toString().trim();
        mEtHxWz = xEtHxWz.getText().toString().trim();
        mEtHxTd = xEtHxTd.getText().toString().trim();
        mEtHxZt = xEtHxZt.getText().toString().trim();

        //校验价格面积的大小
        double startTotalPrice = parseNumber(mEtHxStartTotalPrices);
        double endTotalPrice = parseNumber(mEtHxEndTotalPrices);
        double jzAreaStart = parseNumber(mEtJzAreaStart);
        double jzAreaEnd = parseNumber(mEtJzAreaEnd);
        double tnAreaStart = parseNumber(mEtTnAreaStart);
        double tnAreaEnd = parseNumber(mEtTnAreaEnd);
        // A range is refused only when its upper bound is non-zero and below the lower bound. For
        // example, start 120 with end 100 is refused, while start 120 with a blank end (parsed as
        // 0) passes. Each failed check returns at once, so only the first bad range is reported
        // and no request is sent.
        if (startTotalPrice > endTotalPrice && endTotalPrice !=0) {
            toast("户型总价输入范围有误");
            return;
        }
        if (jzAreaStart > jzAreaEnd && jzAreaEnd !=0) {
            toast("建筑面积输入范围有误");
            return;
        }
        if (tnAreaStart > tnAreaEnd && tnAreaEnd !=0) {
            toast("套内面积输入范围有误");
            return;
        }

        //修改户型请求中
        loadDetails();
    }

    /**
     * 未填写的数值按0处理
     */
    private double parseNumber(String value) {
        // Blank input, or text that is not a number such as a lone ".", maps to 0. The range
        // checks read an upper bound of 0 as "not filled in".
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 完善户型信息
     */
    private void loadDetails(){
        // The request is skipped without notice when initHttp has not yet created the manager; its
        // result arrives in requestCallback under SET_NEW_HOUSE_HX.
        if (newHouseManages != null) {
            newHouseManages.setNewHouseHx(mBuildId,mHxId,mEtHxName,mEtWyType,mEtHouseTypeCx, mEtHxStartTotalPrices,mEtHxEndTotalPrices,mEtJzAreaStart,mEtJzAreaEnd,mEtTnAreaStart,mEtTnAreaEnd,
                    mEtSaleXs,mEtHxWz,mEtHxTd,mEtHxZt);
        }
    }
    /**
     * 设置填写内容是否可编辑
     * @param isCompile 是否可编辑
     */
    private void isCantCompile(boolean isCompile) {
        xEtHxName.setEnabled(isCompile);
        xEtWyType.setEnabled(isCompile);
        xEtHouseTypeCx.setEnabled(isCompile);
        xEtJzAreaStart.setEnabled(isCompile);
        xEtJzAreaEnd.setEnabled(isCompile);
        xEtTnAreaStart.setEnabled(isCompile);
        xEtTnAreaEnd.setEnabled(isCompile);
        xEtSaleXs.setEnabled(isCompile);
        xEtHxWz.setEnabled(isCompile);
        xEtHxTd.setEnabled(isCompile);
        xEtHxZt.setEnabled(isCompile);
        xEtHxStartTotalPrices.setEnabled(isCompile);
        xEtHxEndTotalPrices.setEnabled(isCompile);
        // When editing is off the save button is hidden, not just disabled, so read-only users
        // cannot reach the confirm dialog from it.
        xTvSubmitInfo.setVisibility(isCompile ? View.VISIBLE:View.GONE);
    }

   /**
    * Fills the form from a loaded model. The sale status decides the banner mode first: 停售
    * (discontinued) gives type 1, and any other value, including null, gives type 0.
    */
   private void  setHouseTypeContent(NewHouseTypeModel mNewHouseTypeModel){
       if (TextUtils.equals(mNewHouseTypeModel.getSaleStatus(),"停售")) {
           setHouseType(1);
       } else {
           setHouseType(0);
       }
        xEtHxName.setText(mNewHouseTypeModel.getHxName());
        xEtWyType.setText(mNewHouseTypeModel.getHxType());
        xEtHouseTypeCx.setText(mNewHouseTypeModel.getHxCx());
        xEtHxStartTotalPrices.setText(mNewHouseTypeModel.getTotalPrice());
        xEtHxEndTotalPrices.setText(mNewHouseTypeModel.getTotalPriceMax());
        xEtJzAreaStart.setText(mNewHouseTypeModel.getJzmj());
        xEtJzAreaEnd.setText(mNewHouseTypeModel.getJzmjMax());
        xEtTnAreaStart.setText(mNewHouseTypeModel.getTnmj());
        xEtTnAreaEnd.setText(mNewHouseTypeModel.getTnmjMax());
        xEtSaleXs.setText(mNewHouseTypeModel.getSaleType());
        xEtHxWz.setText(mNewHouseTypeModel.getHxPlace());
        xEtHxTd.setText(mNewHouseTypeModel.getHxSpecial());
        xEtHxZt.setText(mNewHouseTypeModel.getSaleStatus());
   }
    /**
     * 设置轮播图
     *
     * @param type 类型（1停售。0在售）
     */
    private void setHouseType(final int type) {
        // The click listener is replaced on every call so that the captured type matches the
        // current status. On-sale pages open a full-screen viewer at the tapped position, skipping
        // null entries; discontinued pages only show a toast.
        mNhpBvNhdFhdVp.setBannerPageClickListener((view, position) -> {
            if (type == 0) {
                if (hxPic != null) {
                    List<String> urlList = new ArrayList<>();
                    for (String s : hxPic) {
                        if (s == null) {
                            continue;
                        }
                        // Each stored picture path is turned into a full URL through AppConfig,
                        // the same conversion BvAdpater uses when loading the page image.
                        urlList.add(AppConfig.getInstance().getSubstationImgUrl(s));
                    }
                    ToolUtils.getInstance().lookHouseBigImage(this, urlList, position);
                }
            } else {
                toast("已停售");
            }
        });
        // The counter starts on the first page, e.g. 4 pictures show "1/4"; an empty list shows
        // "0/0".
        if (hxPic != null && hxPic.size() > 0) {
            tvShowNumber.setText("1/" + hxPic.size());
        } else {
            tvShowNumber.setText("0/0");
        }
        // The factory builds holders with the type current at this call, so pages built after a
        // status change use the new mode.
        mNhpBvNhdFhdVp.setPages(hxPic, () -> new BvAdpater(type));
        mNhpBvNhdFhdVp.start();
    }
    @Override
    public void initData() {
        // Either id is null when its extra is missing; the detail request below prefixes each with
        // "", so a missing id is sent as the text "null".
        mBuildId = getIntent().getStringExtra("BUILD_ID");//新房楼盘ID、
        mHxId = getIntent().getStringExtra("HX_ID");//新房户型ID

        //如果没有“编辑权限”隐藏保存按钮，各选项下拉框不可用。
        String zcId = getIntent().getStringExtra("ZC_ID");
        // Editing is allowed only when ZC_ID is non-empty and lists the current employee ID among
        // its comma-separated ids. Otherwise every field is locked and the save button is hidden.
        if (TextUtils.isEmpty(zcId) || !("," + zcId + ",").contains("," + AppConfig.getInstance().getEmplID() + ",")) {
            isCantCompile(false);
        } else {
            // For example, ZC_ID "12,34" with employee ID "34" gives ",12,34,", which contains
            // ",34,", so editing is on. Employee ID "3" does not match, because commas must
            // surround the id.
            isCantCompile(true);
            //物业类型
            xEtWyType.setOnClickListener((v)-> {
                // Choosing 无 (none) writes an empty string, so the saved property type is blank
                // rather than that word.
                String[] wytypeArray = {"普通住宅", "洋房", "别墅", "跃层", "公寓", "商业","写字楼", "商住", "大平层","无"};
                new XPopup.Builder(NewHouseTypeDetaislActivity.this)
                        .hasShadowBg(false) // 去掉半透明背景
                        .atView(v)
                        .asAttachList(wytypeArray, null,
                                (index, text) -> xEtWyType.setText(TextUtils.equals(text, "无") ? "" : text))
                        .show();
            });

            //朝向
            xEtHouseTypeCx.setOnClickListener((v)-> {
                // The chosen orientation label is written as is, including 不详 (unknown).
                String[] chaoxArray = {"东", "南", "西", "北", "东北", "东南", "西北", "西南","东西","南北", "不详"};
                new XPopup.Builder(NewHouseTypeDetaislActivity.this)
                        .hasShadowBg(false) // 去掉半透明背景
                        .atView(v)
                        .asAttachList(chaoxArray, null,
                                (index, text) -> xEtHouseTypeCx.setText(text))
                        .show();
            });
            //销售形式
            xEtSaleXs.setOnClickListener((v)-> {
                String[] saleArray = {"套内", "建面"};
                new XPopup.Builder(NewHouseTypeDetaislActivity.this)
                        .hasShadowBg(false) // 去掉半透明背景
                        .atView(v)
                        .asAttachList(saleArray, null,
                                (index, text) -> xEtSaleXs.setText(text))
                        .show();
            });
            //户型状态
            xEtHxZt.setOnClickListener((v)-> {
                String[] statusArray = {"在售", "停售"};
                new XPopup.Builder(NewHouseTypeDetaislActivity.this)
                        .hasShadowBg(false) // 去掉半透明背景
                        .atView(v)
                        .asAttachList(statusArray, null,
                                (index, text) -> {
                                    // Index 1 of statusArray is 停售, so picking it switches the
                                    // banner to the discontinued placeholder at once, before
                                    // anything is saved. The order of statusArray and this index
                                    // check must stay in step.
                                    if(index == 1){
                                        setHouseType(1);
                                    }else {
                                        setHouseType(0);
                                    }
                                    xEtHxZt.setText(text);
                                })
                        .show();
            });
        }


        //户型详情
        if (newHouseManages != null) {
            // The answer comes back under GET_NEW_HOUSE_HX in requestCallback, which fills hxPic
            // and the form.
            newHouseManages.getNewHouseHxDetails(""+mBuildId, ""+mHxId);
        }
    }

    @Override
    public void initListener() {

        //保存
        xTvSubmitInfo.setOnClickListener((v)-> SysAlertDialog.showAlertDialog(this,"提示","您是否确定要修改户型的相关信息？","确定",(dialog, which) -> getSubmitContent(),"取消",null));
        // The counter shows the page as 1-based, e.g. position 2 with 5 pictures reads "3/5".
        mNhpBvNhdFhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                tvShowNumber.setText((position + 1) + "/" + hxPic.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //轮播图点击暂不处理
        mNhpBvNhdFhdVp.setBannerPageClickListener((view, position) -> {

        });
    }

    private NewHouseManages newHouseManages;
    private OnHttpRequestCallback requestCallback;
    @Override
    public void initHttp() {
        // One callback serves both requests, which are told apart by optId; any failure only shows
        // a toast of the error, cast to String.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String optId, int progress) {

            }

            @Override
            public void onSuccess(String optId, Object info) {
                switch (optId) {
                    case URLConstants.SET_NEW_HOUSE_HX://完善户型数据
                        // A successful save hands RESULT_OK to the calling screen and closes this
                        // one.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case URLConstants.GET_NEW_HOUSE_HX://户型详情
                        if (info != null) {
                            NewHouseTypeModel mNewHouseTypeModel = (NewHouseTypeModel) info;
                            // Pictures are appended to hxPic, not replacing what it holds, before
                            // setHouseTypeContent runs, so the banner built there already sees
                            // them.
                            hxPic.addAll(mNewHouseTypeModel.getHxPic());
                            setHouseTypeContent(mNewHouseTypeModel);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String optId, Object error) {
                toast((String) error);
            }
        };

        // The manager is created once and bound to this activity and callback; initData and
        // loadDetails send nothing until this has run.
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlize(this, requestCallback);
    }

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_type_details;
    }


    /**
     * Banner page holder. Type 1 shows a fixed discontinued image and ignores the picture path.
     * Otherwise it loads the full URL of the path, falls back to the default floor-plan icon on
     * error, skips the memory cache and keeps only the decoded resource on disk.
     */
    public class BvAdpater implements BannerViewHolder<String> {
        private GlideImageView mImageView;
        private int type;

        public BvAdpater(int type) {
            this.type = type;
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.nhp_home_page_ad_viewpager_item, null);
            // onBind fills this field, so it relies on createView having run for the same holder.
            mImageView = (GlideImageView) view.findViewById(R.id.viewpage_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            if (type == 1) {
                mImageView.setImageResource(R.mipmap.has_been_discontinued);//设置图片
            } else {
                mImageView.error(R.mipmap.icon_house_type_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load( AppConfig.getInstance().getSubstationImgUrl(data), R.mipmap.icon_house_type_default);
            }
        }
    }
}
