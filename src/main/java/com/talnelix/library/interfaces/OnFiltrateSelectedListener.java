package com.talnelix.library.interfaces;

import com.talnelix.library.mode.LabelThreeSubModel;

import java.util.ArrayList;

/**
 * 筛选面板的选择回调
 */
public interface OnFiltrateSelectedListener {

    /** 单选：选中项和它的标题（或条件值） */
    void onSelected(LabelThreeSubModel model, String title);

    /** 多选：选中的全部条目 */
    void onMultiple(ArrayList<LabelThreeSubModel> list);
}
