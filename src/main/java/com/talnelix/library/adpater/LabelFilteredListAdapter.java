/*
 * Lists top-level label categories for a filter popup and keeps their selection flags in the
 * LabelClassifyModel objects themselves. Callers fill it with addLabelList and pick rows through
 * setSelectedItem, which follows the radio or multi-choice mode set by setRadio. Choices are read
 * back through getSelectedItem or getSelectedItemList. getView only mirrors each model's flag as
 * text selection and background color.
 */
package com.talnelix.library.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.library.R;
import com.talnelix.library.mode.LabelClassifyModel;

import java.util.ArrayList;

/**
 * 标签列表adapter
 */
public class LabelFilteredListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LabelClassifyModel> labelList;//标签列表
    /**
     * Last position passed to setSelectedItem; 0 before any pick.
     */
    private int currentPosition;
    private boolean isRadio = true;//true 单选 false 多选

    public LabelFilteredListAdapter(Context mContext) {
        this.mContext = mContext;
        labelList = new ArrayList<>();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取显示数据集
     */
    public ArrayList<LabelClassifyModel> getLabelList() {
        return labelList;
    }

    /**
     * 标签列表
     */
    public void addLabelList(ArrayList<LabelClassifyModel> labelList) {
        // A null or empty argument is ignored and no redraw is requested.
        if (labelList != null && labelList.size() > 0) {
            this.labelList.addAll(labelList);
            notifyDataSetChanged();
        }
    }

    public void clearAllItems() {
        if (labelList != null) {
            labelList.clear();
            labelList = null;
        }
        // Always leaves a fresh empty list, so getCount and the selection loops do not see null
        // after a clear.
        labelList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public boolean isRadio() {
        return isRadio;
    }

    /**
     * @param radio 单/多选
     */
    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    @Override
    public int getCount() {
        return labelList != null ? labelList.size() : 0;
    }

    @Override
    public LabelClassifyModel getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pw_label_filtrate_list_item, null);
        }
        TextView tv = convertView.findViewById(R.id.tv_filtered_item);
        View tivCheckIcon = convertView.findViewById(R.id.tiv_ok_check_icon);
        // The check icon is never shown in this list; selection shows only through the white or
        // gray_eb background and the selected text state.
        tivCheckIcon.setVisibility(View.GONE);
        LabelClassifyModel mLabel = getItem(position);
        tv.setText(TextUtils.isEmpty(mLabel.getName()) ? "" : mLabel.getName());
        tv.setSelected(mLabel.isSelect());
        if (mLabel.isSelect()) {
            tv.setBackgroundResource(R.color.white);
        } else {
            tv.setBackgroundResource(R.color.gray_eb);
        }
        return convertView;
    }

    /**
     * Description 单选  反回选中对象
     */
    public LabelClassifyModel getSelectedItem() {
        for (LabelClassifyModel bean : labelList) {
            if (bean.isSelect()) {
                // Returns a new model with id, name and flag copied, but with the same sub-list
                // instance, so edits to that list reach the original. Only the first selected
                // entry in list order is returned, or null when none is selected.
                LabelClassifyModel temp = new LabelClassifyModel(bean.getId(), bean.getName(), bean.isSelect());
                temp.setSubInfoList(bean.getSubInfoList());
                return temp;
            }
        }
        return null;
    }

    /**
     * 设置选中对象
     */
    public void setSelectedItem(int position) {
        this.currentPosition = position;
        // In radio mode every flag is cleared first, so picking 2 after 0 leaves only 2 selected,
        // and picking the same row again keeps it selected. Multi mode flips just that row. A
        // position outside the list throws IndexOutOfBoundsException.
        if (isRadio) {
            for (int i = 0; i < labelList.size(); i++) {
                labelList.get(i).setSelect(false);
            }
            labelList.get(position).setSelect(true);
        } else {
            boolean isSelect = labelList.get(position).isSelect();
            labelList.get(position).setSelect(!isSelect);
        }
        notifyDataSetChanged();
    }

    /**
     * Description 多选 反回选中对象
     */
    public ArrayList<LabelClassifyModel> getSelectedItemList() {
        // Unlike getSelectedItem, this returns the list's own model objects in list order; the
        // list is empty when nothing is selected.
        ArrayList<LabelClassifyModel> mTempList = new ArrayList<>();
        for (LabelClassifyModel bean : labelList) {
            if (!bean.isSelect()) {
                continue;
            }
            mTempList.add(bean);
        }
        return mTempList;
    }

}
