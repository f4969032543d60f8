/*
 * Shows floor-plan cards in a RecyclerView, each with a plan picture, the plan name, area, getFx
 * text and total price. Card width is derived from the screen width. Plans whose sale status is 停售
 * show a fixed discontinued image. Card taps pass the bound model to an optional SelectUtils
 * callback set with setSelectTypeUtils.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.NewHouseTypeModel;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.loadiamge.GlideImageView;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.library.utils.AppConfig;
import com.talnelix.library.utils.DisplayUtil;
import com.talnelix.library.utils.ScreenUtils;

import java.util.List;

public class NewHouseTypeAdapter extends CommonRecycleViewAdapter<NewHouseTypeModel> {


    private SelectUtils selectUtils;
    private Activity activity;

    public NewHouseTypeAdapter(Activity context) {
        super(context, R.layout.nhp_item_new_house_type);
        activity=context;
    }

    @Override
    public void convert(ViewHolderHelper helper, NewHouseTypeModel bean) {
        LinearLayout itemLayout=helper.getView(R.id.nhp_item_layout);
        GlideImageView houseTypeImg=helper.getView(R.id.nhp_giv_house_type_img);
        TextView name=helper.getView(R.id.nhp_tv_name);
        TextView tvArea=helper.getView(R.id.nhp_tv_area);
        TextView tvHouseType=helper.getView(R.id.nhp_tv_house_type);
        TextView tvMoney=helper.getView(R.id.nhp_tv_money);

        // Usable width is the screen width minus 50dp; the card takes three fifths of it and the
        // picture is 3:2. Example: a 1080px screen at 3x density gives 1080-150=930, then
        // 930/5*3=558 with integer division, and a height of 558/3*2=372.
        int screenWight= ScreenUtils.getScreenWidth(activity)-DisplayUtil.dip2px(activity,50);
        int wight=screenWight/5*3;
        int height=wight/3*2;
        // The LayoutParams class given to each view must match its parent's type in
        // nhp_item_new_house_type, or layout will cast-fail.
        houseTypeImg.setLayoutParams(new LinearLayout.LayoutParams(wight,height));
        itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(wight, ViewGroup.LayoutParams.WRAP_CONTENT));

        name.setText(bean.getHxName()+":");
        tvArea.setText(bean.getTypeArea());
        tvHouseType.setText(bean.getFx());

        tvMoney.setText(bean.getSaleTotal());
        // A 停售 status always shows the discontinued image, whatever pictures the plan has.
        if(TextUtils.equals(bean.getSaleStatus(),"停售")){
            houseTypeImg.setImageResource(R.mipmap.has_been_discontinued);
        }else {
            List<String> imgs=bean.getHxPic();
            // Only the first plan picture is loaded; a null or empty list shows the default image.
            if(null != imgs && imgs.size()>0){
                // The picture path is turned into a full URL by AppConfig, with
                // icon_house_type_default used both as the error image and as load's second
                // argument.
                houseTypeImg
                        .error(R.mipmap.icon_house_type_default)
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(AppConfig.getInstance().getSubstationImgUrl(imgs.get(0)), R.mipmap.icon_house_type_default, 10);
            }else{
                houseTypeImg.setImageResource(R.mipmap.icon_house_type_default);
            }
        }
        // The callback field is read at tap time, so a callback set after binding still receives
        // taps.
        itemLayout.setOnClickListener(view -> {
            if(null != selectUtils){
                selectUtils.getData(bean);
            }
        });
    }



    public void setSelectTypeUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }
}
