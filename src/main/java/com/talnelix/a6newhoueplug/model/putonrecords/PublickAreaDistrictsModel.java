/*
 * Two-level area tree: one parent name with a list of child beans, each holding only a child name.
 * Both levels implement Serializable, which Java serialization requires of every object in the
 * graph, including each list element.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import java.io.Serializable;
import java.util.List;

/**
 * 区域：区和下属片区
 */
public class PublickAreaDistrictsModel implements Serializable {

    private String parentName;
    private List<ChildrenListBean> childrenList;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Returns the list field itself, not a copy; with no setter it stays null unless populated
     * from outside this class.
     */
    public List<ChildrenListBean> getChildrenList() {
        return childrenList;
    }

    /** 片区 */
    public static class ChildrenListBean implements Serializable {

        private String childrenName;

        public String getChildrenName() {
            return childrenName;
        }
    }
}
