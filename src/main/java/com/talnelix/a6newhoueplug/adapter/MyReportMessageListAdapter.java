/*
 * Binds push-message rows showing time, building name and push text, plus a rounded building
 * picture loaded from the URL that AppConfig builds from buildPic, with default_load_image as the
 * fallback. Tapping a row opens ReportDetailsActivity for the message's report id.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.activity.ReportDetailsActivity;
import com.talnelix.a6newhoueplug.model.putonrecords.MyReportMessageListModel;
import com.talnelix.library.RCLayout.RCRelativeLayout;
import com.talnelix.library.loadiamge.GlideImageView;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.library.utils.AppConfig;

public class MyReportMessageListAdapter extends CommonRecycleViewAdapter<MyReportMessageListModel> {
    private Activity activity;

    public MyReportMessageListAdapter(Activity activity) {
        super(activity, R.layout.nhp_item_my_report_message_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper holder, final MyReportMessageListModel bean) {
        LinearLayout nhp_report_list_item = holder.getView(R.id.nhp_report_list_item);
        TextView nhp_tv_time = holder.getView(R.id.nhp_tv_time);
        RCRelativeLayout nhp_rrl_img = holder.getView(R.id.nhp_rrl_img);
        GlideImageView iv_build_image = holder.getView(R.id.iv_build_image);
        TextView nhp_tv_build_name = holder.getView(R.id.nhp_tv_build_name);
        TextView nhp_tv_steps = holder.getView(R.id.nhp_tv_steps);

        // The corner radius of 20 is applied to the image container on every bind.
        nhp_rrl_img.setRadius(20);
        nhp_tv_time.setText(bean.getCreateTime());
        nhp_tv_build_name.setText(bean.getBuildName());
        nhp_tv_steps.setText(bean.getPushInfo());

        // The library image view is given the error image and Glide's RESOURCE disk-cache strategy
        // before load, and it also receives default_load_image as the load's second argument.
        iv_build_image.error(R.drawable.default_load_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(AppConfig.getInstance().getSubstationImgUrl(bean.getBuildPic()), R.drawable.default_load_image);

        nhp_report_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                报备详情
                Intent intent = new Intent(activity, ReportDetailsActivity.class);
                // This uses the same AUTO_ID extra key that MyReportRecordListAdapter fills with a
                // record's autoid, but here the value is the message's report id.
                intent.putExtra("AUTO_ID", bean.getReportId());
                activity.startActivity(intent);
            }
        });

    }

}
