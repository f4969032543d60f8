/*
 * Mutable set of list filters; NewHouseListActivity keeps one instance, changes it field by field
 * and sends it with every page request. A null field means its control has not set it or has
 * cleared it.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * 新房列表的筛选条件
 */
public class NewHouseFiltrateMode {

    /**
     * Set from the search screen's result; a cancelled search sets it to null.
     */
    private String buildName;
    /**
     * The area panel fills areaName/districtName and metrName/metrNear as pairs, and choosing one
     * pair nulls the other.
     */
    private String areaName;
    private String districtName;
    /**
     * salePrice and saleTotal hold the chosen price item's idStr unchanged.
     */
    private String salePrice;
    /**
     * The more panel writes comma-joined ids: fang from the houseType group, houseType from
     * buildType, builtArea from houseArea, houseZX from houseDecoration, houseTZ from houseFeature
     * and businessType from houseBusinessType.
     */
    private String fang;
    private String houseZX;
    private String houseTZ;
    /**
     * Filled from the buildType group, not the houseType group; see fang.
     */
    private String houseType;
    private String saleTotal;
    private String metrNear;
    private String metrName;
    private String builtArea;
    private String businessType;
    /**
     * Property chip filter; it holds an empty string, not null, after the chip is deselected.
     */
    private String buildProp;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getFang() {
        return fang;
    }

    public void setFang(String fang) {
        this.fang = fang;
    }

    public String getHouseZX() {
        return houseZX;
    }

    public void setHouseZX(String houseZX) {
        this.houseZX = houseZX;
    }

    public String getHouseTZ() {
        return houseTZ;
    }

    public void setHouseTZ(String houseTZ) {
        this.houseTZ = houseTZ;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    public String getMetrNear() {
        return metrNear;
    }

    public void setMetrNear(String metrNear) {
        this.metrNear = metrNear;
    }

    public String getMetrName() {
        return metrName;
    }

    public void setMetrName(String metrName) {
        this.metrName = metrName;
    }

    public String getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBuildProp() {
        return buildProp;
    }

    public void setBuildProp(String buildProp) {
        this.buildProp = buildProp;
    }
}
