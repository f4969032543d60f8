/*
 * Serializable name and value option whose only mutable field is checked, so selection can change
 * while name and value stay read-only.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import java.io.Serializable;

/**
 * 选项：名称、值；checked 为界面上的选中状态
 */
public class PublickValueModel implements Serializable {

    private String name;
    private String value;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
