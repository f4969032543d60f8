/*
 * Shows the second-level label entries of a filter popup, with an optional check icon drawn in a
 * font loaded from assets. The list is supplied whole through setLabelList and kept by reference,
 * so flags set by setSelectedItem or unSelectedAll land in the caller's LabelClassifySubModel
 * objects. isRadio decides whether a pick replaces or toggles the selection, and getSelectedItem
 * or getSelectedItemList read the result.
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
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.ui.TextImageView;

import java.util.ArrayList;

public class LabelFilteredSubListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LabelClassifySubModel> labelList;//标签列表
    private boolean isRadio = true;//true 单选 false 多选
    /**
     * Loaded once in the constructor and applied to every row's check icon.
     */
    public Typeface fontFace;
    private boolean isShowOkCheck;
    /**
     * -1 until setSelectedItem is first called.
     */
    private int currentPosition = -1;

    public LabelFilteredSubListAdapter(Context mContext) {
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
    public ArrayList<LabelClassifySubModel> getLabelList() {
        return labelList;
    }

    /**
     * 标签列表
     */
    public void setLabelList(ArrayList<LabelClassifySubModel> labelList) {
        // Keeps the given list itself, not a copy; null is accepted and gives a count of 0.
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labelList != null ? labelList.size() : 0;
    }

    @Override
    public LabelClassifySubModel getItem(int position) {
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

        LabelClassifySubModel mLabel = getItem(position);
        tv.setText(TextUtils.isEmpty(mLabel.getName()) ? mLabel.getName() : mLabel.getName());
        tv.setSelected(mLabel.isSelect());
        // The icon appears only when setShowOkCheck(true) has been called and the row is selected;
        // otherwise it is GONE and takes no space.
        tivCheckIcon.setVisibility((isShowOkCheck && mLabel.isSelect() ? View.VISIBLE : View.GONE));

        return convertView;
    }

    /**
     * 设置选中对象
     */
    public void setSelectedItem(int position) {
        this.currentPosition = position;
        // Radio mode clears every flag and then sets the picked one; multi mode flips only the
        // picked row. For example, with 0 and 3 selected in multi mode, picking 3 leaves only 0.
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
     * Clears the flags but requests no redraw, so visible rows keep their old look until
     * notifyDataSetChanged runs.
     */
    public void unSelectedAll() {
        for (int i = 0; i < labelList.size(); i++) {
            labelList.get(i).setSelect(false);
        }
    }

    /**
     * Description 单选  反回选中对象
     */
    public LabelClassifySubModel getSelectedItem() {
        // Returns the live model, the first selected one in list order, or null when none is
        // selected.
        for (LabelClassifySubModel bean : labelList) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Description 多选 反回选中对象
     */
    public ArrayList<LabelClassifySubModel> getSelectedItemList() {
        // Collects the list's own model objects in order; the result is empty when nothing is
        // selected.
        ArrayList<LabelClassifySubModel> mTempList = new ArrayList<>();
        for (LabelClassifySubModel bean : labelList) {
            if (!bean.isSelect()) {
                continue;
            }
            mTempList.add(bean);
        }
        return mTempList;
    }

    public void removeList() {
        // Drops the reference to the old list instead of clearing it, so the caller's list keeps
        // its items and flags.
        labelList = new ArrayList<>();
        notifyDataSetChanged();
    }

}
