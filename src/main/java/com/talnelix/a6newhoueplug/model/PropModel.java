/*
 * Immutable property entry whose three values are fixed by its only constructor; it is
 * Serializable because NewHouseDetailsModel keeps a list of them.
 */
package com.talnelix.a6newhoueplug.model;

import java.io.Serializable;

/**
 * 楼盘属性（菜单项）：名称、类型、值
 */
public class PropModel implements Serializable {

    private String propName;
    private String propType;
    private int propValue;

    /**
     * There is no no-argument constructor, so code that creates one must supply all three values.
     */
    public PropModel(String propName, String propType, int propValue) {
        this.propName = propName;
        this.propType = propType;
        this.propValue = propValue;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropType() {
        return propType;
    }

    public int getPropValue() {
        return propValue;
    }
}
