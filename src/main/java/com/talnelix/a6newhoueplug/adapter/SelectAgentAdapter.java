/*
 * Shows chosen agents by name, each with a delete icon that is visible only while type is 0.
 * Agents arrive in bulk through setmList or one at a time through add. The delete icon removes
 * that row, redraws, then calls the SelectUtils callback with an empty string. add and getmList
 * return the list object the adapter itself holds.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.putonrecords.SelectAgentListModel;
import com.talnelix.library.interfaces.SelectUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAgentAdapter extends BaseAdapter {

    private Activity activity;
    private List<SelectAgentListModel> mList;
    private SelectUtils selectUtils;
    /**
     * 0 shows the delete icons; any other value passed to setmList hides them.
     */
    private int type = 0;

    public SelectAgentAdapter(Activity context) {
        activity = context;
        mList = new ArrayList<>();
    }

    /**
     * The list and type are replaced together so data and icon visibility change in one refresh.
     */
    public void setmList(List<SelectAgentListModel> mList, int type) {
        this.mList = mList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SelectAgentListModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.nhp_item_select_agent, viewGroup, false);
        }
        TextView tvName = view.findViewById(R.id.nhp_tv_name);
        ImageView ivDeleteAge = view.findViewById(R.id.nhp_iv_delete_age);
        SelectAgentListModel model = getItem(position);
        tvName.setText(model.getName());

        if (type == 0) {
            ivDeleteAge.setVisibility(View.VISIBLE);
        } else {
            ivDeleteAge.setVisibility(View.GONE);
        }

        // The handler is reattached on every bind with the current position, so a recycled row
        // deletes the entry it shows.
        ivDeleteAge.setOnClickListener(view1 -> {
            deleteAgent(position);
        });
        return view;
    }

    /**
     * Appends to the held list and redraws; the returned list is the same object, so later changes
     * to it appear on the next refresh.
     */
    public List<SelectAgentListModel> add(SelectAgentListModel model) {
        mList.add(model);
        notifyDataSetChanged();
        return mList;
    }

    /**
     * The callback runs after the redraw and receives "" rather than the removed agent.
     */
    public void deleteAgent(int position) {

        mList.remove(position);
        notifyDataSetChanged();
        if (null != selectUtils) {
            selectUtils.getData("");
        }
    }

    public List<SelectAgentListModel> getmList() {

        return mList;


    }

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }

}
