/*
 * Holds the input of one new or edited record: a place id, up to three customers each with name,
 * phone, ID card and sex, and visit details such as area, arrival time, property type, customer
 * grade, payment method and a note. Setters store whatever they get. Every getter turns a null or
 * empty field into "", so code reading the model gets a non-null String whether or not the field
 * was set.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import android.text.TextUtils;

/**
 * 描述: 新增编辑报备
 */

public class AddPutOnRecordsModel {

    /**
     * buildid : 地点ID
     * cusname1 : 姓名1
     * custel1 : 电话1
     * cusname2 : 姓名2
     * custel2 : 电话2
     * cusname3 : 姓名3
     * custel3 : 电话3
     * areaname : 所在区域
     * arrivetime : 到访时间
     * wylx : 物业类型
     * cusType : 客户档次
     * payType : 付款方式
     * message : 备注信息
     */

    private String buildid;
    /**
     * Not listed in the field notes above. Like the rest, it reads back as "" until it is set.
     */
    private String zcid;
    /**
     * Customer slots 1 to 3 are independent: filling slot 2 does not require slot 1, and unused
     * slots read back as "".
     */
    private String cusname1;
    private String custel1;
    private String cusname2;
    private String custel2;
    private String cusname3;
    private String custel3;
    private String areaname;
    private String arrivetime;
    private String wylx;
    /**
     * Also outside the field notes, and stored and returned like the other strings.
     */
    private String carid;
    private String cusType;
    private String payType;
    /**
     * The ID card and sex fields use the same three-slot numbering as the name and phone fields.
     * One customer's data is spread over the four fields that share a number.
     */
    private String cus1IdCard;
    private String cus2IdCard;
    private String cus3IdCard;
    private String cus1Sex;
    private String cus2Sex;
    private String cus3Sex;

    /**
     * TextUtils.isEmpty is true for both null and "". For example, after setCus1IdCard(null) this
     * returns "" rather than null. A whitespace-only value such as " " is not empty and is
     * returned unchanged.
     */
    public String getCus1IdCard() {
        return !TextUtils.isEmpty(cus1IdCard)?cus1IdCard:"";
    }

    /**
     * No trimming or format check happens here. The raw value is kept and only normalised when it
     * is read.
     */
    public void setCus1IdCard(String cus1IdCard) {
        this.cus1IdCard = cus1IdCard;
    }

    public String getCus2IdCard() {
        return !TextUtils.isEmpty(cus2IdCard)?cus2IdCard:"";
    }

    public void setCus2IdCard(String cus2IdCard) {
        this.cus2IdCard = cus2IdCard;
    }

    public String getCus3IdCard() {
        return !TextUtils.isEmpty(cus3IdCard)?cus3IdCard:"";
    }

    public void setCus3IdCard(String cus3IdCard) {
        this.cus3IdCard = cus3IdCard;
    }

    public String getCus1Sex() {
        return !TextUtils.isEmpty(cus1Sex)?cus1Sex:"";
    }

    public void setCus1Sex(String cus1Sex) {
        this.cus1Sex = cus1Sex;
    }

    public String getCus2Sex() {
        return !TextUtils.isEmpty(cus2Sex)?cus2Sex:"";
    }

    public void setCus2Sex(String cus2Sex) {
        this.cus2Sex = cus2Sex;
    }

    public String getCus3Sex() {
        return !TextUtils.isEmpty(cus3Sex)?cus3Sex:"";
    }

    public void setCus3Sex(String cus3Sex) {
        this.cus3Sex = cus3Sex;
    }

    /**
     * Declared apart from the other fields but handled the same way: getMessage returns "" when
     * nothing was set.
     */
    private String message;

    /**
     * Every getter below uses the same null-or-empty-to-"" rule, so an unset place id cannot be
     * told apart from one set to "".
     */
    public String getBuildid() {
        return !TextUtils.isEmpty(buildid) ? buildid : "";
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getCusname1() {
        return !TextUtils.isEmpty(cusname1) ? cusname1 : "";
    }

    public void setCusname1(String cusname1) {
        this.cusname1 = cusname1;
    }

    public String getCustel1() {
        return !TextUtils.isEmpty(custel1) ? custel1 : "";
    }

    public void setCustel1(String custel1) {
        this.custel1 = custel1;
    }

    public String getCusname2() {
        return !TextUtils.isEmpty(cusname2) ? cusname2 : "";
    }

    public void setCusname2(String cusname2) {
        this.cusname2 = cusname2;
    }

    public String getCustel2() {
        return !TextUtils.isEmpty(custel2) ? custel2 : "";
    }

    public void setCustel2(String custel2) {
        this.custel2 = custel2;
    }

    public String getCusname3() {
        return !TextUtils.isEmpty(cusname3) ? cusname3 : "";
    }

    public void setCusname3(String cusname3) {
        this.cusname3 = cusname3;
    }

    public String getCustel3() {
        return !TextUtils.isEmpty(custel3) ? custel3 : "";
    }

    public void setCustel3(String custel3) {
        this.custel3 = custel3;
    }

    public String getZcid() {
        return !TextUtils.isEmpty(zcid) ? zcid : "";
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getAreaname() {
        return !TextUtils.isEmpty(areaname) ? areaname : "";
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getArrivetime() {
        return !TextUtils.isEmpty(arrivetime) ? arrivetime : "";
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public String getWylx() {
        return !TextUtils.isEmpty(wylx) ? wylx : "";
    }

    public void setWylx(String wylx) {
        this.wylx = wylx;
    }

    public String getCarid() {
        return !TextUtils.isEmpty(carid) ? carid : "";
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCusType() {
        return !TextUtils.isEmpty(cusType) ? cusType : "";
    }

    public void setCusType(String cusType) {
        this.cusType = cusType;
    }

    public String getPayType() {
        return !TextUtils.isEmpty(payType) ? payType : "";
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMessage() {
        return !TextUtils.isEmpty(message) ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
