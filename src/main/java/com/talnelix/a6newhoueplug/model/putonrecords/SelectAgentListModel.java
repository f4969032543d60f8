/*
 * Mutable pair of an agent id and name; neither setter checks for null or empty input.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

/**
 * 选中的合作经纪人
 */
public class SelectAgentListModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
