/*
 * Receives the zero-based position and text of the tapped list row.
 */
package com.talnelix.library.xpopup.interfaces;

/**
 * 列表弹窗选中一项
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
