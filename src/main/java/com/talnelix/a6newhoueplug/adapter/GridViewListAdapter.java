/*
 * Adapter for a grid of selectable tags, each drawn from a PublickValueModel with its name. A
 * checked model gets a blue background and white text; an unchecked one gets a white background
 * and black text. Selection state lives in the models, so the caller changes their checked flags
 * and then calls setModelList or notifies the adapter to redraw.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;

import java.util.List;

public class GridViewListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setModelList is called; getCount treats null as zero cells, so the grid renders
     * empty.
     */
    private List<PublickValueModel> modelList;
    private int type;

    public GridViewListAdapter(Context mContext,int type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public int getCount() {
        return modelList == null ? 0 : modelList.size();
    }

    public void setModelList(List<PublickValueModel> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public PublickValueModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflates without a parent, so the inflater does not apply the item root's layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nhp_item_sex_list, null);
        }

        PublickValueModel model = modelList.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.nhp_tv_title);
        textView.setText(model.getName());
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.nhp_item_tab_layout);
        // Both branches set background and text colour, so a recycled cell never keeps the
        // previous item's look.
        if (model.isChecked()) {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.nhp_text_blue_shape));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.text_white_shape));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        return convertView;
    }

}
