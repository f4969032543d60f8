/*
 * Shows building-type filter chips: selected ones appear white on the theme background, others
 * gray on the outlined background. A tap does not change selection itself; it passes the chip's
 * prop type to the SelectUtils callback. selectBuild then toggles the entries with that type and
 * deselects every other entry.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.AllFiltrateModel;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class SelectBuildTypeAdapter  extends CommonRecycleViewAdapter<AllFiltrateModel.BuildPropBean> {


    private Activity activity;
    private SelectUtils selectUtils;

    public SelectBuildTypeAdapter(Activity context) {
        super(context,R.layout.nhp_item_select_build_type);
        this.activity=context;
    }

    @Override
    public void convert(ViewHolderHelper helper, AllFiltrateModel.BuildPropBean bean) {
        TextView tvBuild=helper.getView(R.id.nhp_tv_build_type);

        tvBuild.setText(bean.getPropName());

        if(bean.isSelectBuildType()){
            tvBuild.setTextColor(activity.getResources().getColor(R.color.white));
            tvBuild.setBackground(activity.getResources().getDrawable(R.drawable.nhp_bg_theme_color_radius_30));
        }else{
            tvBuild.setTextColor(activity.getResources().getColor(R.color.text_gray));
            tvBuild.setBackground(activity.getResources().getDrawable(R.drawable.nhp_bg_form_radius_30));
        }

        tvBuild.setOnClickListener(view -> {
            if(null != selectUtils){
                selectUtils.getData(bean.getPropType());
            }
        });

    }

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }


    /**
     * Returns the new state of the last entry whose type matches, or false if none matches.
     * Example: with types A and B and A selected, selectBuild("A") clears A and returns false,
     * while selectBuild("B") selects B, clears A and returns true.
     */
    public boolean selectBuild(String type){
        boolean flag=false;
        for (int i=0;i<mDatas.size();i++) {
            AllFiltrateModel.BuildPropBean bean=mDatas.get(i);
            if(TextUtils.equals(bean.getPropType(),type)){
               // The result is read from the state before the flip, so negating it gives the
               // entry's new selection state.
               flag=!bean.isSelectBuildType();
                mDatas.get(i).setSelectBuildType(!bean.isSelectBuildType());
            }else{
                mDatas.get(i).setSelectBuildType(false);
            }
        }
        notifyDataSetChanged();
        return  flag;
    }

}
