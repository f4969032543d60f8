/*
 * Backs the list of top-level label categories on a label filter screen. Items arrive through
 * addLabelList and each row shows a category name. Selection is kept in each LabelClassifyModel's
 * own select flag, not in the adapter. setSelectedItem changes those flags by single-choice
 * (radio) or multi-choice rules and redraws, and getSelectedItem and getSelectedItemList read them
 * back. A selected row gets a white background and any other row a gray one.
 */
package com.talnelix.a6newhoueplug.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.library.mode.LabelClassifyModel;

import java.util.ArrayList;

/**
 * 标签筛选界面的筛选列表adapter
 */
public class LabelFilteredListAdapter extends BaseAdapter{

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<LabelClassifyModel> getLabelList() {
        return labelList;
    }

    /**
     * Last position passed to setSelectedItem; it is 0 before any call, so it does not show
     * whether anything is selected.
     */
    private int currentPosition;

    /**
     * When true, setSelectedItem clears every other flag before selecting; when false, it only
     * toggles the tapped row.
     */
    private boolean isRadio = true;//是单选还是多选
    private Context mContext ;
    private ArrayList<LabelClassifyModel>labelList;
    public LabelFilteredListAdapter(Context mContext){
        this.mContext = mContext;
        labelList = new ArrayList<>();
    }

    public void addLabelList(ArrayList<LabelClassifyModel>list){
        // A null or empty list is ignored without a redraw. Items are appended, so adding the same
        // list twice shows its rows twice.
        if(list!=null && list.size()>0){
            labelList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearAllItems(){
        if(labelList!=null) {
            labelList.clear();
            labelList = null;
        }
        // Leaves an empty, non-null list so later addLabelList calls can append to it.
        labelList = new ArrayList<>();
        notifyDataSetChanged();
    }
    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    @Override
    public int getCount() {
        return labelList!=null?labelList.size():0;
    }

    @Override
    public LabelClassifyModel getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView gets a freshly inflated row. A recycled row has its text, selected
        // state and background all overwritten below.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nhp_pw_label_filtrate_list_item,null);

        }
        TextView tv_filtered_item =  (TextView)convertView.findViewById(R.id.tv_filtered_item);
        LabelClassifyModel object = getItem(position);
        // A null or empty name is shown as blank text.
        tv_filtered_item.setText(TextUtils.isEmpty(object.getName())?"":object.getName());
        tv_filtered_item.setSelected(object.isSelect());
        // The background is set in both branches so a recycled row never keeps the previous item's
        // color.
        if(object.isSelect()){
            tv_filtered_item.setBackgroundResource(R.color.white);
        }else{
            tv_filtered_item.setBackgroundResource(R.color.gray_f5);
        }
        return convertView;
    }


    /**
     * 获取当前选中的项item
     */
    public LabelClassifyModel getSelectedItem() {
        // Builds a new model from the first flagged item in list order, copying its id, name and
        // flag and passing its sub-info list on as is. Returns null when nothing is selected. In
        // multi-choice mode, later selected items are not returned.
        LabelClassifyModel object ;
        for(LabelClassifyModel object1:
                labelList) {
            if (object1.isSelect()) {
                object = new LabelClassifyModel( object1.getId(),object1.getName(),object1.isSelect() );
                 object.setSubInfoList( object1.getSubInfoList());

                return object;
            }
        }
        return null;
    }


    /**
     * 设置选中项
     * @param position 设置单选或多选的选中情况
     */
    public void setSelectedItem(int position) {
        // Radio example: flags [T,F,F] and position 2 give [F,F,T]. Multi-choice example: the same
        // call gives [T,F,T], and calling it again gives [T,F,F]. An out-of-range position throws
        // IndexOutOfBoundsException.
        currentPosition = position;
        if(isRadio){
            for(int i = 0 ; i<labelList.size() ;i++) {
                labelList.get(i).setSelect(false);
            }
            labelList.get(position).setSelect(true);
        }else{
            boolean isFlag = labelList.get(position).isSelect();
            labelList.get(position).setSelect(!isFlag);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取当前选中的项item列表
     */
    public ArrayList<LabelClassifyModel> getSelectedItemList(){
        // Returns the adapter's own model objects in list order, not copies as getSelectedItem
        // makes. The result is an empty list when nothing is selected.
        ArrayList<LabelClassifyModel> items = new ArrayList<>();
        for(LabelClassifyModel object: labelList){
            if(!object.isSelect()){
                continue;
            }
            items.add(object);
        }
        return items;
    }

}
