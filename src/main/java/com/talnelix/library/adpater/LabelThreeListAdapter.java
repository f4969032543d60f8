/*
 * Shows third-level label entries for a filter popup, with a check icon drawn in a font loaded
 * from assets. setLabelList stores the caller's list by reference, and setSelectedItem, following
 * isRadio, writes selection flags straight into those LabelThreeSubModel objects. getSelectedItem
 * and getSelectedItemList read the flags back. unSelectedAll clears the flags and redraws the
 * list.
 */
package com.talnelix.library.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.library.R;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.ui.TextImageView;

import java.util.ArrayList;

public class LabelThreeListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LabelThreeSubModel> labelList;//标签列表
    private boolean isRadio = true;//true 单选 false 多选
    /**
     * Loaded once in the constructor and applied to every row's check icon.
     */
    public Typeface fontFace;
    private boolean isShowOkCheck;
    /**
     * Last position given to setSelectedItem; 0 before any pick.
     */
    private int currentPosition;

    public LabelThreeListAdapter(Context mContext) {
        this.mContext = mContext;
        labelList = new ArrayList<>();
        //设置字体
        fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/AgentFonts.ttf");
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

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取显示数据集
     */
    public ArrayList<LabelThreeSubModel> getLabelList() {
        return labelList;
    }

    /**
     * 标签列表
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {
        // Keeps the caller's list, not a copy, so flag changes show in both places; null gives a
        // count of 0.
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labelList != null ? labelList.size() : 0;
    }

    @Override
    public LabelThreeSubModel getItem(int position) {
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
        TextImageView tivCheckIcon = convertView.findViewById(R.id.tiv_ok_check_icon);
        tivCheckIcon.setTypeface(fontFace);

        LabelThreeSubModel mLabel = getItem(position);
        tv.setText(TextUtils.isEmpty(mLabel.getName()) ? mLabel.getName() : mLabel.getName());
        tv.setSelected(mLabel.isSelect());
        // Shown only when setShowOkCheck(true) has been called and the row is selected; otherwise
        // GONE.
        tivCheckIcon.setVisibility((isShowOkCheck && mLabel.isSelect() ? View.VISIBLE : View.GONE));

        return convertView;
    }

    /**
     * 设置选中对象
     */
    public void setSelectedItem(int position) {
        this.currentPosition = position;
        // Radio mode clears every flag before setting the picked one, so picking 1 after 4 leaves
        // only 1 selected. Multi mode toggles just the picked row. A position outside the list
        // throws IndexOutOfBoundsException.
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

    public void unSelectedAll() {
        for (int i = 0; i < labelList.size(); i++) {
            labelList.get(i).setSelect(false);
        }
        // Requests a redraw, so cleared rows lose their highlight and icon at once.
        notifyDataSetChanged();
    }

    /**
     * Description 单选  反回选中对象
     */
    public LabelThreeSubModel getSelectedItem() {
        // Returns the live model, the first selected one in list order, or null when none is
        // selected.
        for (LabelThreeSubModel bean : labelList) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Description 多选 反回选中对象
     */
    public ArrayList<LabelThreeSubModel> getSelectedItemList() {
        // Holds the list's own model objects, not copies, in list order.
        ArrayList<LabelThreeSubModel> mTempList = new ArrayList<>();
        for (LabelThreeSubModel bean : labelList) {
            if (!bean.isSelect()) {
                continue;
            }
            mTempList.add(bean);
        }
        return mTempList;
    }

}
