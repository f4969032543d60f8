package com.talnelix.library.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选分组（第二级）：名称、编号、是否选中、下属条目；multiple 为 "0" 时可多选，mIsCustom 时可自定义输入
 */
public class LabelClassifySubModel implements Serializable {

    private String name;
    private String idStr;
    private boolean select;
    private String multiple;
    private boolean mIsCustom;
    private ArrayList<LabelThreeSubModel> subInfoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String isMultiple() {
        return multiple;
    }

    public boolean ismIsCustom() {
        return mIsCustom;
    }

    public ArrayList<LabelThreeSubModel> getSubInfoList() {
        return subInfoList;
    }

    public void setSubInfoList(ArrayList<LabelThreeSubModel> subInfoList) {
        this.subInfoList = subInfoList;
    }
}
