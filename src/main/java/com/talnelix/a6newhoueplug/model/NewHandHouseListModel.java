/*
 * Read-only row of the new-house list; NewHouseListActivity takes its buildId to return as buildId
 * or to pass on as BUILD_ID.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * 新房列表的一行
 */
public class NewHandHouseListModel {

    /**
     * All fields are strings without setters, so each stays null unless it is filled from outside
     * this class.
     */
    private String buildId;
    private String buildName;
    private String buildType;
    private String salePrice;
    private String districtName;
    private String area;
    private String hXMore;
    private String buildPic;

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getArea() {
        return area;
    }

    public String gethXMore() {
        return hXMore;
    }

    public String getBuildPic() {
        return buildPic;
    }
}
