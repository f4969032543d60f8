package com.talnelix.library.interfaces;

import com.talnelix.library.mode.LabelClassifySubModel;

import java.util.ArrayList;

/**
 * 更多筛选的确定回调：各分组选中的条目，以及开始、结束时间
 */
public interface OnConfirmClickListener {

    void onConfirmClick(ArrayList<LabelClassifySubModel> list, String startTime, String endTime);
}
