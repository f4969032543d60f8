/*
 * Read-only record for one report message: all five string fields have getters and no setters, so
 * a new instance returns null for each.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

/**
 * 报备消息
 */
public class MyReportMessageListModel {

    private String reportId;
    private String buildName;
    private String buildPic;
    private String pushInfo;
    private String createTime;

    public String getReportId() {
        return reportId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getBuildPic() {
        return buildPic;
    }

    public String getPushInfo() {
        return pushInfo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
