/*
 * Read-only name and value pair for one sex option; there are no setters.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

/**
 * 性别选项
 */
public class SexModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
