/*
 * Renders each new-house project as a RecyclerView row showing a title with the build type in 【】,
 * the sale price, the district, a main-layout line and a cover picture. The
 * CommonRecycleViewAdapter base holds the items and calls convert for each row using the layout
 * given in the constructor. Row taps go to an optional SelectUtils callback with the bound model.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.NewHandHouseListModel;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.loadiamge.GlideImageView;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.library.utils.AppConfig;

/**
 * 新盘列表
 */
public class NewHouseListAdapter  extends CommonRecycleViewAdapter<NewHandHouseListModel> {

    private Activity activity;
    /**
     * Optional tap callback; while it is null, row taps are ignored.
     */
    private  SelectUtils selectUtils;

    public NewHouseListAdapter(Activity context) {
        super(context,R.layout.nhp_item_new_house_list);
        activity = context;

    }

    @Override
    public void convert(ViewHolderHelper helper, NewHandHouseListModel bean) {
        LinearLayout linearLayout=helper.getView(R.id.item_layout);
        TextView tvNhlTitle=helper.getView(R.id.nhp_tv_nhl_title);
        TextView tvNhlMoney=helper.getView(R.id.nhp_tv_nhl_money);
        TextView tvNhlBusinessDistrict=helper.getView(R.id.nhp_tv_nhl_business_district);
        TextView tvNhlMentionCommission=helper.getView(R.id.nhp_tv_nhl_mention_commission);
        TextView tvNhlHouseType=helper.getView(R.id.nhp_tv_nhl_house_type);
        GlideImageView givHouse=helper.getView(R.id.giv_house);
        // Example: buildName "A" and buildType "B" give the title "A【B】".
        tvNhlTitle.setText(bean.getBuildName()+"【"+bean.getBuildType()+"】");
        tvNhlMoney.setText(bean.getSalePrice());
        tvNhlBusinessDistrict.setText(bean.getDistrictName());
        // Area and the extra layout text are joined with one space after the 主力户型 label.
        tvNhlHouseType.setText("主力户型:"+bean.getArea()+" "+bean.gethXMore());

        // A non-empty picture path is turned into a full URL by AppConfig and loaded with the
        // memory cache skipped and the resource cached on disk; default_load_error is set as the
        // error image and default_load_image is passed to load.
        if(!TextUtils.isEmpty(bean.getBuildPic())){
            givHouse
                    .error(R.drawable.default_load_error)
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(AppConfig.getInstance().getSubstationImgUrl(bean.getBuildPic()),R.drawable.default_load_image);
        }else{
            // A null or empty path shows the local default image and makes no network request.
            givHouse.setImageResource(R.drawable.nhp_default_house_image);
        }

        // The listener is set again on every bind, so a recycled row always reports the model it
        // currently shows.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != selectUtils){
                    selectUtils.getData(bean);
                }
            }
        });
    }

    /**
     * The callback field is read at tap time, so setting or replacing it also affects rows already
     * on screen.
     */
    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }

}
