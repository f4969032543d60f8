/*
 * Mutable key/value pair for display; unlike most models here it has setters, so code can build it
 * directly.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * 名称-内容 显示项
 */
public class PublicShowListModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
