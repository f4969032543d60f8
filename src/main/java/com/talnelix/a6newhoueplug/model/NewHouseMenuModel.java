/*
 * Read-only menu entry; with no setters, the int fields stay 0 unless they are filled from outside
 * this class.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * 新房菜单项：图标、名称、消息数
 */
public class NewHouseMenuModel {

    private int imgId;
    private String name;
    private int messageNumber;

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public int getMessageNumber() {
        return messageNumber;
    }
}
