/*
 * Backs another level of the label filter using LabelThreeSubModel items. setLabelList replaces
 * the whole list, and rows show a name and selected state. Each item's select flag holds the
 * selection. setSelectedItem updates the flags by radio or multi-choice rules, unSelectedAll
 * clears them, and the two getters read them back in list order. unSelectedAll and
 * getSelectedItemList accept a null list, doing nothing or returning an empty result.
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
import com.talnelix.library.mode.LabelThreeSubModel;

import java.util.ArrayList;

/**
 * 标签筛选界面的筛选子列表adapter
 */
public class LabelThreeListAdapter extends BaseAdapter{

    public int getCurrentPosition() {
        return currentPosition;
    }
    public ArrayList<LabelThreeSubModel> getLabelList() {
        return labelList;
    }

    /**
     * Keeps the caller's list object itself and redraws; passing null makes getCount return 0.
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }


    /**
     * 0 until setSelectedItem is called, the only method that changes it.
     */
    private int currentPosition;

    /**
     * When true, one row at most stays selected; when false, each tap toggles its row.
     */
    private boolean isRadio = true;//是单选还是多选
    private boolean isShowOkCheck ;
    private Context mContext ;
    private ArrayList<LabelThreeSubModel>labelList;
    public LabelThreeListAdapter(Context mContext){
        this.mContext = mContext;
        labelList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return labelList!=null?labelList.size():0;
    }

    @Override
    public LabelThreeSubModel getItem(int position) {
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
        // Recycled rows are rebound each time; setSelected runs on every bind so no stale state
        // remains.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nhp_pw_label_filtrate_list_item,null);

        }
        TextView tv_filtered_item =  (TextView)convertView.findViewById(R.id.tv_filtered_item);
        LabelThreeSubModel object = getItem(position);
        tv_filtered_item.setText(TextUtils.isEmpty(object.getName())?object.getName():object.getName());
        tv_filtered_item.setSelected(object.isSelect());
        return convertView;
    }


    /**
     * 选择选中项
     * @param position 设置单选或多选的选中情况
     */
    public void setSelectedItem(int position) {
        // Radio example: [F,T,F] with position 0 becomes [T,F,F]. In multi-choice mode position 0
        // turns [F,T,F] into [T,T,F]. An out-of-range position throws.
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
        // A null or empty list skips the loop but still triggers a redraw.
        if(labelList != null && labelList.size() > 0) {
            for (LabelThreeSubModel tm : labelList) {
                tm.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 获取当前选中的项item
     */
    public LabelThreeSubModel getSelectedItem() {
        // Returns the live item that is selected first in list order, or null when none is
        // selected.
        for(LabelThreeSubModel object1:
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
    public ArrayList<LabelThreeSubModel> getSelectedItemList(){
        ArrayList<LabelThreeSubModel> items = new ArrayList<>();
        // The result is a new list, empty when the list is null or empty or nothing is selected.
        if(labelList != null && labelList.size() > 0) {
            for (LabelThreeSubModel object : labelList) {
                if (!object.isSelect()) {
                    continue;
                }
                items.add(object);
            }
            return items;
        }
        return items;
    }
}
