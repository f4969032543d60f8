/*
 * Holds 22 String fields with a getter and setter for each, covering up to three customer slots
 * (cusnameN, custelN, cusNIdCard, cusNSex) plus autoid, buildid, zcid, areaname, arrivetime, wylx,
 * carid, cusType, payType and message. Every accessor stores or returns its field exactly as
 * given, with no validation, trimming or default other than null. Nothing links the fields to one
 * another, so callers decide which slots are filled.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * It has no equals or hashCode and does not implement Serializable, so two instances are equal
 * only when they are the same object.
 */
public class AgainPeportModel {
    /**
     * The digit in each name is the only thing that ties an id-card field to its customer slot;
     * slot 2 reads cus2IdCard together with cusname2 and custel2.
     */
    private String cus1IdCard;
    private String cus2IdCard;
    private String cus3IdCard;
    /**
     * Sex is held as free text rather than a boolean or enum, so whatever value a caller sets is
     * kept unchanged.
     */
    private String cus1Sex;
    private String cus2Sex;
    private String cus3Sex;
    private String autoid;
    private String buildid;
    /**
     * These are name and phone pairs for slots 1 to 3; nothing requires a later slot to stay empty
     * when an earlier one is empty, or the reverse.
     */
    private String cusname1;
    private String custel1;
    private String cusname2;
    private String custel2;
    private String cusname3;
    private String custel3;
    private String zcid;
    private String areaname;
    /**
     * arrivetime is a String, so no date parsing or format check happens in this class.
     */
    private String arrivetime;
    private String wylx;
    private String carid;
    /**
     * cusType and payType are also plain text, and any meaning of their values is left to the code
     * that reads them.
     */
    private String cusType;
    private String payType;
    private String message;


    /**
     * Each getter returns null until its setter has been called, and each setter replaces the
     * previous value.
     */
    public String getCus1IdCard() {
        return cus1IdCard;
    }

    public void setCus1IdCard(String cus1IdCard) {
        this.cus1IdCard = cus1IdCard;
    }

    public String getCus2IdCard() {
        return cus2IdCard;
    }

    public void setCus2IdCard(String cus2IdCard) {
        this.cus2IdCard = cus2IdCard;
    }

    public String getCus3IdCard() {
        return cus3IdCard;
    }

    public void setCus3IdCard(String cus3IdCard) {
        this.cus3IdCard = cus3IdCard;
    }

    public String getCus1Sex() {
        return cus1Sex;
    }

    public void setCus1Sex(String cus1Sex) {
        this.cus1Sex = cus1Sex;
    }

    public String getCus2Sex() {
        return cus2Sex;
    }

    public void setCus2Sex(String cus2Sex) {
        this.cus2Sex = cus2Sex;
    }

    public String getCus3Sex() {
        return cus3Sex;
    }

    public void setCus3Sex(String cus3Sex) {
        this.cus3Sex = cus3Sex;
    }

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getCusname1() {
        return cusname1;
    }

    public void setCusname1(String cusname1) {
        this.cusname1 = cusname1;
    }

    public String getCustel1() {
        return custel1;
    }

    public void setCustel1(String custel1) {
        this.custel1 = custel1;
    }

    public String getCusname2() {
        return cusname2;
    }

    public void setCusname2(String cusname2) {
        this.cusname2 = cusname2;
    }

    public String getCustel2() {
        return custel2;
    }

    public void setCustel2(String custel2) {
        this.custel2 = custel2;
    }

    public String getCusname3() {
        return cusname3;
    }

    public void setCusname3(String cusname3) {
        this.cusname3 = cusname3;
    }

    public String getCustel3() {
        return custel3;
    }

    public void setCustel3(String custel3) {
        this.custel3 = custel3;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public String getWylx() {
        return wylx;
    }

    public void setWylx(String wylx) {
        this.wylx = wylx;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCusType() {
        return cusType;
    }

    public void setCusType(String cusType) {
        this.cusType = cusType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
