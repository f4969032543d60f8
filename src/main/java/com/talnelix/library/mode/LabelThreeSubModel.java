package com.talnelix.library.mode;

import java.io.Serializable;

/**
 * 筛选条目（最末一级）：编号、名称、是否选中，以及提交时用的条件值
 */
public class LabelThreeSubModel implements Serializable {

    private String idStr;
    private String name;
    private boolean select;
    private String conditionValue;

    public LabelThreeSubModel(String idStr, String name) {
        this.idStr = idStr;
        this.name = name;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getConditionValue() {
        return conditionValue;
    }
}
