/*
 * Read-only floor-plan record. It is Serializable because NewHouseDetailsModel keeps a list of
 * these, so any field added here must be serializable too, or serializing the details fails.
 */
package com.talnelix.a6newhoueplug.model;

import java.io.Serializable;
import java.util.List;

/**
 * 户型
 */
public class NewHouseTypeModel implements Serializable {

    private String buildId;
    private String hxId;
    private String hxName;
    private String typeArea;
    private String fx;
    private String saleTotal;
    private String saleStatus;
    /**
     * The picture list is null when absent. Every other value, prices and areas included, is kept
     * as text and must be parsed before doing arithmetic.
     */
    private List<String> hxPic;
    private String hxType;
    private String hxCx;
    private String totalPrice;
    private String totalPriceMax;
    private String jzmj;
    private String jzmjMax;
    private String tnmj;
    private String tnmjMax;
    private String saleType;
    private String hxPlace;
    private String hxSpecial;

    public String getBuildId() {
        return buildId;
    }

    public String getHxId() {
        return hxId;
    }

    public String getHxName() {
        return hxName;
    }

    public String getTypeArea() {
        return typeArea;
    }

    public String getFx() {
        return fx;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public List<String> getHxPic() {
        return hxPic;
    }

    public String getHxType() {
        return hxType;
    }

    public String getHxCx() {
        return hxCx;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceMax() {
        return totalPriceMax;
    }

    public String getJzmj() {
        return jzmj;
    }

    public String getJzmjMax() {
        return jzmjMax;
    }

    public String getTnmj() {
        return tnmj;
    }

    public String getTnmjMax() {
        return tnmjMax;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getHxPlace() {
        return hxPlace;
    }

    public String getHxSpecial() {
        return hxSpecial;
    }
}
