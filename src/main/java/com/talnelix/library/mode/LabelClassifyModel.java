package com.talnelix.library.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选分类（第一级）：编号、名称、是否选中、下属分组
 */
public class LabelClassifyModel implements Serializable {

    private String id;
    private String name;
    private boolean select;
    private ArrayList<LabelClassifySubModel> subInfoList;

    public LabelClassifyModel(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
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

    public ArrayList<LabelClassifySubModel> getSubInfoList() {
        return subInfoList;
    }

    public void setSubInfoList(ArrayList<LabelClassifySubModel> subInfoList) {
        this.subInfoList = subInfoList;
    }
}
