/*
 * Read-only detail record of one project, holding text fields plus lists of properties, pictures
 * and floor plans and one news item. It implements Serializable, and every type it nests
 * (NewHouseDynamicModel, PropModel, NewHouseTypeModel, String) is serializable too. Writing the
 * whole object needs this, provided the list objects themselves are serializable; adding a field
 * of a non-serializable type would make it fail with NotSerializableException.
 */
package com.talnelix.a6newhoueplug.model.house;

import com.talnelix.a6newhoueplug.model.NewHouseDynamicModel;
import com.talnelix.a6newhoueplug.model.NewHouseTypeModel;
import com.talnelix.a6newhoueplug.model.PropModel;
import java.io.Serializable;
import java.util.List;

/**
 * 新房详情
 */
public class NewHouseDetailsModel implements Serializable {

    private String buildname;
    private String zcIds;
    private String salePrice;
    private String address;
    private NewHouseDynamicModel dynamic;
    /**
     * The only primitive field; it reads 0 when absent, while every other field reads null.
     */
    private int isFocus;
    private List<PropModel> buildProps;
    private String xjjl;
    private String yjje;
    private String yjremark;
    private String preinfo;
    private String saledesc;
    private String redpoint;
    private String zbjt;
    private String zbcs;
    private String zbxx;
    private String zbyh;
    private String zbyy;
    private String reportTime;
    /**
     * Stored as text apart from hxList; nothing here keeps it equal to that list's size.
     */
    private String hxCount;
    /**
     * The list getters return the stored list itself, so changes a caller makes to it show up in
     * this object.
     */
    private List<String> housePics;
    private List<NewHouseTypeModel> hxList;
    private String px;
    private String py;
    private String kfsname;
    private String zxkp;
    private String zzjf;
    private String cqnx;
    private String wgf;
    private List<String> wylx;
    private String wycotl;
    private String isSw;
    private String isBk;
    private String djglf;
    private String xfglf;
    private String saleCount;
    private String allframily;
    private String rjrate;
    private String truckSpace;
    private String lhrate;
    private String housestru;
    private String weg;
    private String zdmj;
    private String allmianji;

    public String getBuildname() {
        return buildname;
    }

    public String getZcIds() {
        return zcIds;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getAddress() {
        return address;
    }

    public NewHouseDynamicModel getDynamic() {
        return dynamic;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public List<PropModel> getBuildProps() {
        return buildProps;
    }

    public String getXjjl() {
        return xjjl;
    }

    public String getYjje() {
        return yjje;
    }

    public String getYjremark() {
        return yjremark;
    }

    public String getPreinfo() {
        return preinfo;
    }

    public String getSaledesc() {
        return saledesc;
    }

    public String getRedpoint() {
        return redpoint;
    }

    public String getZbjt() {
        return zbjt;
    }

    public String getZbcs() {
        return zbcs;
    }

    public String getZbxx() {
        return zbxx;
    }

    public String getZbyh() {
        return zbyh;
    }

    public String getZbyy() {
        return zbyy;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getHxCount() {
        return hxCount;
    }

    public List<String> getHousePics() {
        return housePics;
    }

    public List<NewHouseTypeModel> getHxList() {
        return hxList;
    }

    public String getPx() {
        return px;
    }

    public String getPy() {
        return py;
    }

    public String getKfsname() {
        return kfsname;
    }

    public String getZxkp() {
        return zxkp;
    }

    public String getZzjf() {
        return zzjf;
    }

    public String getCqnx() {
        return cqnx;
    }

    public String getWgf() {
        return wgf;
    }

    public List<String> getWylx() {
        return wylx;
    }

    public String getWycotl() {
        return wycotl;
    }

    public String getIsSw() {
        return isSw;
    }

    public String getIsBk() {
        return isBk;
    }

    public String getDjglf() {
        return djglf;
    }

    public String getXfglf() {
        return xfglf;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getAllframily() {
        return allframily;
    }

    public String getRjrate() {
        return rjrate;
    }

    public String getTruckSpace() {
        return truckSpace;
    }

    public String getLhrate() {
        return lhrate;
    }

    public String getHousestru() {
        return housestru;
    }

    public String getWeg() {
        return weg;
    }

    public String getZdmj() {
        return zdmj;
    }

    public String getAllmianji() {
        return allmianji;
    }
}
