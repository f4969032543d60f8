/*
 * Single project name from a search result; both the field and its getter use the spelling
 * buildname.
 */
package com.talnelix.a6newhoueplug.model.house;

/**
 * 楼盘搜索结果
 */
public class BuildListModel {

    private String buildname;

    public String getBuildname() {
        return buildname;
    }
}
