/*
 * Holds the editable fields of one building's information as a plain bean: every value except the
 * five counters is a String with a getter and setter, and the counters are ints with getters only.
 * No method here converts, checks or combines values, so any parsing or formatting of the strings
 * is left to callers.
 */
package com.talnelix.a6newhoueplug.model.house;

/**
 * 楼盘信息（修改楼盘信息页）
 */
public class NewHouseInfoModel {

    /**
     * The setter stores any value as given, including null or empty, since nothing here checks it.
     */
    private String buildId;
    private String zxkp;
    private String zzjf;
    private String isSw;
    private String isBk;
    private String djglf;
    private String xfglf;
    private String yjje;
    /**
     * yjje and yjjeRatio are separate strings; setting one leaves the other unchanged.
     */
    private String yjjeRatio;
    private String xjjl;
    private String saleCount;
    private String zzSalePrice;
    private String zzSaleType;
    private String sySalePrice;
    private String sySaleType;
    /**
     * Kept as raw text; no date format is parsed or enforced here.
     */
    private String reportTime;
    /**
     * saleAreaMin and saleAreaMax are independent strings, so nothing here ensures either is
     * numeric or that the minimum is not above the maximum.
     */
    private String saleAreaMin;
    private String saleAreaMax;
    /**
     * djbt, preInfo, saleDesc, yjRemark and redPoint each have a counter of matching name below.
     */
    private String djbt;
    private String preInfo;
    private String saleDesc;
    private String yjRemark;
    private String redPoint;
    /**
     * The five counters have no setters and are never assigned in this class, so an instance built
     * with new reads 0 for each; changing a text field does not update its counter.
     */
    private int djbtCount;
    private int preInfoCount;
    private int saleDescCount;
    private int yjRemarkCount;
    private int redPointCount;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getZxkp() {
        return zxkp;
    }

    public void setZxkp(String zxkp) {
        this.zxkp = zxkp;
    }

    public String getZzjf() {
        return zzjf;
    }

    public void setZzjf(String zzjf) {
        this.zzjf = zzjf;
    }

    public String getIsSw() {
        return isSw;
    }

    public void setIsSw(String isSw) {
        this.isSw = isSw;
    }

    public String getIsBk() {
        return isBk;
    }

    public void setIsBk(String isBk) {
        this.isBk = isBk;
    }

    public String getDjglf() {
        return djglf;
    }

    public void setDjglf(String djglf) {
        this.djglf = djglf;
    }

    public String getXfglf() {
        return xfglf;
    }

    public void setXfglf(String xfglf) {
        this.xfglf = xfglf;
    }

    public String getYjje() {
        return yjje;
    }

    public void setYjje(String yjje) {
        this.yjje = yjje;
    }

    public String getYjjeRatio() {
        return yjjeRatio;
    }

    public void setYjjeRatio(String yjjeRatio) {
        this.yjjeRatio = yjjeRatio;
    }

    public String getXjjl() {
        return xjjl;
    }

    public void setXjjl(String xjjl) {
        this.xjjl = xjjl;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getZzSalePrice() {
        return zzSalePrice;
    }

    public void setZzSalePrice(String zzSalePrice) {
        this.zzSalePrice = zzSalePrice;
    }

    public String getZzSaleType() {
        return zzSaleType;
    }

    public void setZzSaleType(String zzSaleType) {
        this.zzSaleType = zzSaleType;
    }

    public String getSySalePrice() {
        return sySalePrice;
    }

    public void setSySalePrice(String sySalePrice) {
        this.sySalePrice = sySalePrice;
    }

    public String getSySaleType() {
        return sySaleType;
    }

    public void setSySaleType(String sySaleType) {
        this.sySaleType = sySaleType;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSaleAreaMin() {
        return saleAreaMin;
    }

    public void setSaleAreaMin(String saleAreaMin) {
        this.saleAreaMin = saleAreaMin;
    }

    public String getSaleAreaMax() {
        return saleAreaMax;
    }

    public void setSaleAreaMax(String saleAreaMax) {
        this.saleAreaMax = saleAreaMax;
    }

    public String getDjbt() {
        return djbt;
    }

    public void setDjbt(String djbt) {
        this.djbt = djbt;
    }

    public String getPreInfo() {
        return preInfo;
    }

    public void setPreInfo(String preInfo) {
        this.preInfo = preInfo;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public String getYjRemark() {
        return yjRemark;
    }

    public void setYjRemark(String yjRemark) {
        this.yjRemark = yjRemark;
    }

    public String getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(String redPoint) {
        this.redPoint = redPoint;
    }

    public int getDjbtCount() {
        return djbtCount;
    }

    public int getPreInfoCount() {
        return preInfoCount;
    }

    public int getSaleDescCount() {
        return saleDescCount;
    }

    public int getYjRemarkCount() {
        return yjRemarkCount;
    }

    public int getRedPointCount() {
        return redPointCount;
    }
}
