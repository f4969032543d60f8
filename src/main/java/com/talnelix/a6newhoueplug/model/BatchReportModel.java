/*
 * Read-only batch report: a message plus a list of entries, each carrying one WeChat text.
 */
package com.talnelix.a6newhoueplug.model;

import java.util.List;

/**
 * 批量微信报备内容：提示语和每条报备的微信文字
 */
public class BatchReportModel {

    private String message;
    /**
     * There is no setter or default, so this stays null unless it is filled from outside this
     * class.
     */
    private List<BatchReportList> descList;

    public String getMessage() {
        return message;
    }

    public List<BatchReportList> getDescList() {
        return descList;
    }

    /** 一条报备的微信文字 */
    public static class BatchReportList {

        private String wechatDesc;

        public String getWechatDesc() {
            return wechatDesc;
        }
    }
}
