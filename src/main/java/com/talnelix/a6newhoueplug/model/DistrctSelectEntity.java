/*
 * Three-level area tree made of mutable nodes: this class is the top level, ListBeanXX the second
 * level and ListBeanX the leaf, and each one has its own area_name.
 */
package com.talnelix.a6newhoueplug.model;

import java.util.List;

/**
 * 三级地区选择的数据（本地组装）
 */
public class DistrctSelectEntity {

    private String area_name;
    /**
     * Second-level children of this node; null until set_list is called.
     */
    private List<ListBeanXX> _list;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public List<ListBeanXX> get_list() {
        return _list;
    }

    public void set_list(List<ListBeanXX> _list) {
        this._list = _list;
    }

    /** 第二级 */
    public static class ListBeanXX {

        private String area_name;
        /**
         * Leaf entries under this second-level node; also null until they are set.
         */
        private List<ListBeanX> _list;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<ListBeanX> get_list() {
            return _list;
        }

        public void set_list(List<ListBeanX> _list) {
            this._list = _list;
        }
    }

    /** 第三级 */
    public static class ListBeanX {

        private String area_name;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }
}
