/*
 * Read-only customer record used both as a list row and as details.
 */
package com.talnelix.a6newhoueplug.model.clientsource;

/**
 * 私客（列表行和详情）
 */
public class NewHouseSourceListModel {

    private String customerId;
    private String name;
    private String phone;
    private String sex;
    /**
     * The price bounds are strings, so callers must parse them before comparing, and either one
     * may be null.
     */
    private String houseTotalPriceMin;
    private String houseTotalPriceMax;
    /**
     * houseHouseType and houseType are two separate fields; keep them apart when mapping.
     */
    private String houseHouseType;
    private String houseArea;
    private String houseType;
    private String intentionArea;
    private String remark;

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getHouseTotalPriceMin() {
        return houseTotalPriceMin;
    }

    public String getHouseTotalPriceMax() {
        return houseTotalPriceMax;
    }

    public String getHouseHouseType() {
        return houseHouseType;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getIntentionArea() {
        return intentionArea;
    }

    public String getRemark() {
        return remark;
    }
}
