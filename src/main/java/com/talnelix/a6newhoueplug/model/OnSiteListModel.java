/*
 * Read-only on-site staff entry: id, name and phone, all strings that stay null unless filled from
 * outside this class.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * 驻场人员
 */
public class OnSiteListModel {

    private String emplId;
    private String emplName;
    private String emplPhone;

    public String getEmplId() {
        return emplId;
    }

    public String getEmplName() {
        return emplName;
    }

    public String getEmplPhone() {
        return emplPhone;
    }
}
