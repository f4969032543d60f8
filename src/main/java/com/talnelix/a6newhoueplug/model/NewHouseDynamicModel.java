/*
 * Read-only news item for a project; it is Serializable because NewHouseDetailsModel holds one in
 * its dynamic field and is Serializable itself.
 */
package com.talnelix.a6newhoueplug.model;

import java.io.Serializable;

/**
 * 楼盘动态
 */
public class NewHouseDynamicModel implements Serializable {

    private String title;
    private String content;
    private String emplName;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEmplName() {
        return emplName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
