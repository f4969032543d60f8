/*
 * Carries one building's id and name, a redPoint string, a phone-entry flag and two option lists:
 * property type names and OnSiteListModel entries. Getters hand back fields as stored, so unset
 * strings and lists come back null.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import com.talnelix.a6newhoueplug.model.OnSiteListModel;

import java.util.List;

/**
 * 新房物业类型
 */
public class NewHousePropertyTypeModel {

    /**
     * buildId : 294535
     * buildName : 橙子
     * wylx : [住宅,洋房]
     * zcs : [{"dictKey":"1","dictValue":"A"},{"dictKey":"2","dictValue":"B"}]
     */

    private String buildId;
    private String buildName;
    private String redPoint;

    /*
    0：手机号可填写
    1：手机号不可填写
     */
    private int fullPhone;
    private List<String> wylx;
    private List<OnSiteListModel> zcs;

    /**
     * Being an int, the flag defaults to 0 when it is never set, which the note above gives as the
     * case where the phone can be filled in.
     */
    public int getFullPhone() {
        return fullPhone;
    }

    public void setFullPhone(int fullPhone) {
        this.fullPhone = fullPhone;
    }

    /**
     * Returns the list object itself, not a copy, so changes the caller makes to it show up in
     * this model.
     */
    public List<String> getWylx() {
        return wylx;
    }

    public void setWylx(List<String> wylx) {
        this.wylx = wylx;
    }

    public List<OnSiteListModel> getZcs() {
        return zcs;
    }

    public void setZcs(List<OnSiteListModel> zcs) {
        this.zcs = zcs;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(String redPoint) {
        this.redPoint = redPoint;
    }

}
