/*
 * Read-only pair of strings, the report text in wechatDesc and a message; neither has a setter.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

/**
 * 微信报备内容：报备文字和提示语
 */
public class WXReportContentModel {

    private String wechatDesc;
    private String message;

    public String getWechatDesc() {
        return wechatDesc;
    }

    public String getMessage() {
        return message;
    }
}
