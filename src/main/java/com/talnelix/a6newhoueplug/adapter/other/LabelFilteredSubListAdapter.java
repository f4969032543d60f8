/*
 * Backs a label sub-list. The caller replaces the whole list with setLabelList, and each row shows
 * an item name and its selected state. Selection lives in each LabelClassifySubModel's select
 * flag. setSelectedItem sets those flags by radio or multi-choice rules, unSelectedAll clears
 * them, and getSelectedItem and getSelectedItemList read them back. Rows change only their
 * selected state, not their background. getSelectedItem returns the item itself rather than a
 * copy.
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
import com.talnelix.library.mode.LabelClassifySubModel;

import java.util.ArrayList;

/**
 * 标签筛选界面的筛选子列表adapter
 */
public class LabelFilteredSubListAdapter extends BaseAdapter{

    public int getCurrentPosition() {
        return currentPosition;
    }
    public ArrayList<LabelClassifySubModel> getLabelList() {
        return labelList;
    }

    /**
     * The given list is kept by reference, so the caller's later edits to it appear on the next
     * redraw. A null list makes getCount return 0.
     */
    public void setLabelList(ArrayList<LabelClassifySubModel> labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }


    /**
     * Starts at -1, so "no selection call yet" differs from position 0. Only setSelectedItem
     * changes it.
     */
    private int currentPosition = -1;

    private boolean isRadio = true;//是单选还是多选
    private boolean isShowOkCheck ;
    private Context mContext ;
    private ArrayList<LabelClassifySubModel>labelList;
    public LabelFilteredSubListAdapter(Context mContext){
        this.mContext = mContext;
        labelList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return labelList!=null?labelList.size():0;
    }

    @Override
    public LabelClassifySubModel getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    public void setShowOkCheck(boolean showOkCheck) {
        isShowOkCheck = showOkCheck;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. The selected look comes only from the view's selected state, which is
        // set on every bind so an old item's state does not carry over.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nhp_pw_label_filtrate_list_item,null);

        }
        TextView tv_filtered_item =  (TextView)convertView.findViewById(R.id.tv_filtered_item);
        LabelClassifySubModel object = getItem(position);
        tv_filtered_item.setText(TextUtils.isEmpty(object.getName())?object.getName():object.getName());
        tv_filtered_item.setSelected(object.isSelect());

        return convertView;
    }


    /**
     * 设置选中项
     * @param position 设置单选或多选的选中情况
     */
    public void setSelectedItem(int position) {
        // Radio mode clears every flag and then sets the given position. Multi-choice mode toggles
        // it, e.g. flags [F,T] with position 1 become [F,F]. Either way the list redraws once.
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

    /*设置全部不选*/
    public void unSelectedAll() {
        // Clears every flag but leaves currentPosition unchanged.
        for (int i = 0; i < labelList.size(); i++) {
            labelList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中的项item
     */
    public LabelClassifySubModel getSelectedItem() {
        // Returns the live list item, so edits to it change the row. It is the first selected item
        // in list order, or null if none is selected.
        for(LabelClassifySubModel object1:
                labelList) {
            if (object1.isSelect()) {

                return object1;
            }
        }
        return null;
    }

    /**
     * 获取当前选中的项item列表
     */
    public ArrayList<LabelClassifySubModel> getSelectedItemList(){
        // Builds a new list on each call that holds the adapter's own items, in list order.
        ArrayList<LabelClassifySubModel> items = new ArrayList<>();
        for(LabelClassifySubModel object: labelList){
            if(!object.isSelect()){
                continue;
            }
            items.add(object);
        }
        return items;
    }
}
