/*
 * Read-only inspection check: status says whether inspection is allowed, message gives the text,
 * and status is false when not set.
 */
package com.talnelix.a6newhoueplug.model.house;

/**
 * 楼盘勘察状态：能否勘察和提示语
 */
public class IsProspectModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
