/*
 * One dispute type option with an id, a key and a description; key has a getter only, so unlike
 * disId and desc it cannot be changed here.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

/**
 * 争议类型
 */
public class ControversialTypeModel {

    private String disId;
    private String key;
    private String desc;

    public String getDisId() {
        return disId;
    }

    public void setDisId(String disId) {
        this.disId = disId;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
