/*
 * Adapter for a list widget that shows the employees attached to a report, one line each. setmList
 * swaps in the whole list and redraws. The count, item lookup and row views all read that same
 * list.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class DepartmentListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts as an empty list, so getCount returns 0 before any data arrives.
     */
    private List<ReportDetailsModel.EmplListBean> mList;

    public DepartmentListAdapter(Activity activity) {
        this.activity = activity;
        mList = new ArrayList<>();
    }

    public void setmList(List<ReportDetailsModel.EmplListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ReportDetailsModel.EmplListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay tied to an employee when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. The label is looked up again on each
        // call because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.nhp_item_department_list, parent, false);
        }

        TextView tvLabel = (TextView) convertView.findViewById(R.id.nhp_tv_name);
        ReportDetailsModel.EmplListBean bean = getItem(position);
        // For example, name A and department B produce "A：B" with a full-width colon.
        tvLabel.setText(bean.getEmplName() + "：" + bean.getEmplDept());
        return convertView;
    }

}
