/*
 * Supplies the entries of a popup menu on the project details screen, one text row per PropModel
 * showing its prop name. The list starts empty, and setmList replaces it and redraws. getItem
 * returns the typed model so a click handler can read the chosen entry.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.PropModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新盘详情弹窗
 */
public class NhpDetailsMenuAdapter extends BaseAdapter {

    private Activity activity;
    private List<PropModel> mList;

    public NhpDetailsMenuAdapter(Activity context) {
        activity = context;
        // An empty starting list keeps getCount valid before data arrives.
        mList = new ArrayList<>();
    }

    public void setmList(List<PropModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PropModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if(view == null){
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it; recycled views skip this step.
            view = LayoutInflater.from(activity).inflate(R.layout.nhp_item_details_menu,viewGroup,false);
        }
        TextView tvName =view.findViewById(R.id.nhp_tv_name);
        PropModel model = getItem(position);
        tvName.setText(model.getPropName());
        return view;
    }
}
