/*
 * Mutable holder of a single picture URL string.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * 楼盘图片
 */
public class HousePicVo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
