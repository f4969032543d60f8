/*
 * Groups eleven option lists into one Serializable object. Eight of the lists hold
 * LabelThreeSubModel, areaDistrict and line hold PublickAreaDistrictsModel, and buildProp holds
 * the nested BuildPropBean. Each getter returns the stored ArrayList itself and each setter keeps
 * the reference it is given, so a caller that edits a returned list edits the model's own list.
 * The three nested classes are inner, non-static classes, so every instance belongs to an
 * enclosing AllFiltrateModel. AreaBean and AreaSecondLevel together form a two-level name and
 * value tree.
 */
package com.talnelix.a6newhoueplug.model;

import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.library.mode.LabelThreeSubModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 搜索配置对象<p>
 */
public class AllFiltrateModel implements Serializable {

    /**
     * The fields are ArrayList, which implements Serializable. Java serialization also writes
     * every element, so writing this object succeeds only if the element classes are serializable
     * too.
     */
    private ArrayList<LabelThreeSubModel> houseTotalPrice;
    private ArrayList<LabelThreeSubModel> houseType;
    private ArrayList<LabelThreeSubModel> housePrice;
    /**
     * All lists start as null until a setter or deserialization fills them, and the getters never
     * replace null with an empty list.
     */
    private ArrayList<PublickAreaDistrictsModel> areaDistrict;
    private ArrayList<LabelThreeSubModel> houseDecoration;
    private ArrayList<LabelThreeSubModel> houseFeature;
    private ArrayList<LabelThreeSubModel> buildType;
    private ArrayList<LabelThreeSubModel> houseBusinessType;
    private ArrayList<LabelThreeSubModel> houseArea;
    /**
     * This is the only list whose element type is defined in this file.
     */
    private ArrayList<BuildPropBean> buildProp;
    private ArrayList<PublickAreaDistrictsModel> line;

    /**
     * getLine and setLine come before the other accessors but behave the same way: the same
     * reference goes in and out.
     */
    public ArrayList<PublickAreaDistrictsModel> getLine() {
        return line;
    }

    public void setLine(ArrayList<PublickAreaDistrictsModel> line) {
        this.line = line;
    }

    public ArrayList<LabelThreeSubModel> getHouseTotalPrice() {
        return houseTotalPrice;
    }

    public void setHouseTotalPrice(ArrayList<LabelThreeSubModel> houseTotalPrice) {
        this.houseTotalPrice = houseTotalPrice;
    }

    public ArrayList<LabelThreeSubModel> getHouseType() {
        return houseType;
    }

    public void setHouseType(ArrayList<LabelThreeSubModel> houseType) {
        this.houseType = houseType;
    }

    public ArrayList<LabelThreeSubModel> getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(ArrayList<LabelThreeSubModel> housePrice) {
        this.housePrice = housePrice;
    }

    public ArrayList<PublickAreaDistrictsModel> getAreaDistrict() {
        return areaDistrict;
    }

    public void setAreaDistrict(ArrayList<PublickAreaDistrictsModel> areaDistrict) {
        this.areaDistrict = areaDistrict;
    }

    public ArrayList<LabelThreeSubModel> getHouseDecoration() {
        return houseDecoration;
    }

    public void setHouseDecoration(ArrayList<LabelThreeSubModel> houseDecoration) {
        this.houseDecoration = houseDecoration;
    }

    public ArrayList<LabelThreeSubModel> getHouseFeature() {
        return houseFeature;
    }

    public void setHouseFeature(ArrayList<LabelThreeSubModel> houseFeature) {
        this.houseFeature = houseFeature;
    }

    public ArrayList<LabelThreeSubModel> getBuildType() {
        return buildType;
    }

    public void setBuildType(ArrayList<LabelThreeSubModel> buildType) {
        this.buildType = buildType;
    }

    public ArrayList<LabelThreeSubModel> getHouseBusinessType() {
        return houseBusinessType;
    }

    public void setHouseBusinessType(ArrayList<LabelThreeSubModel> houseBusinessType) {
        this.houseBusinessType = houseBusinessType;
    }

    public ArrayList<LabelThreeSubModel> getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(ArrayList<LabelThreeSubModel> houseArea) {
        this.houseArea = houseArea;
    }

    public ArrayList<BuildPropBean> getBuildProp() {
        return buildProp;
    }

    public void setBuildProp(ArrayList<BuildPropBean> buildProp) {
        this.buildProp = buildProp;
    }

    /**
     * This is a Serializable inner class, so writing a BuildPropBean also writes its enclosing
     * AllFiltrateModel through the hidden outer reference. Creating one needs an outer instance,
     * as in outer.new BuildPropBean().
     */
    public class BuildPropBean implements Serializable{
     private String propName;
     private String propType;
     /**
      * selectBuildType is false on a new instance, and the two Strings start as null.
      */
     private boolean selectBuildType;

        public boolean isSelectBuildType() {
            return selectBuildType;
        }

        public void setSelectBuildType(boolean selectBuildType) {
            this.selectBuildType = selectBuildType;
        }

        public String getPropType() {
            return propType;
        }

        public void setPropType(String propType) {
            this.propType = propType;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

    }

    /**
     * A parent name and value with a list of AreaSecondLevel children. The list is stored and
     * returned by reference, and unlike BuildPropBean this class does not implement Serializable.
     */
    public class AreaBean {
        private String parentName;
        private String parentValue;
        private List<AreaSecondLevel> childrenList;

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getParentValue() {
            return parentValue;
        }

        public void setParentValue(String parentValue) {
            this.parentValue = parentValue;
        }

        public List<AreaSecondLevel> getChildrenList() {
            return childrenList;
        }

        public void setChildrenList(List<AreaSecondLevel> childrenList) {
            this.childrenList = childrenList;
        }
    }

    /**
     * This is the leaf level of AreaBean: one name and one value, both Strings that are null until
     * set.
     */
    public class AreaSecondLevel {
        private String childrenName;
        private String childrenValue;

        public String getChildrenName() {
            return childrenName;
        }

        public void setChildrenName(String childrenName) {
            this.childrenName = childrenName;
        }

        public String getChildrenValue() {
            return childrenValue;
        }

        public void setChildrenValue(String childrenValue) {
            this.childrenValue = childrenValue;
        }
    }
}
