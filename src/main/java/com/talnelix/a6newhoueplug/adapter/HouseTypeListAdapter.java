/*
 * RecyclerView version of the tag grid, with one row per PublickValueModel showing its name. A
 * checked model draws blue with white text; an unchecked one draws white with black text.
 * Selection state lives in the models, so changing a model's flag and rebinding changes the look.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class HouseTypeListAdapter extends CommonRecycleViewAdapter<PublickValueModel> {
    private Activity activity;

    public HouseTypeListAdapter(Activity activity) {
        super(activity, R.layout.nhp_item_sex_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final PublickValueModel bean) {
        TextView textView = (TextView) helper.getView(R.id.nhp_tv_title);
        textView.setText(bean.getName());
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.nhp_item_tab_layout);
        // Both branches reset background and text colour, so a recycled row keeps no styling from
        // its previous item.
        if (bean.isChecked()) {
            linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.nhp_text_blue_shape));
            textView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.text_white_shape));
            textView.setTextColor(activity.getResources().getColor(R.color.text_black));
        }
    }
}
