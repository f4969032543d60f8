package com.talnelix.library.xpopup.core;

import android.view.View;

/**
 * XPopup.Builder 收集的弹窗设置
 */
public class PopupInfo {
    /** 弹窗依附的控件，弹窗显示在它下方 */
    public View atView;
    /** 是否使背后变暗 */
    public boolean hasShadowBg = true;
    /** 选中一项后是否自动关闭 */
    public boolean autoDismiss = true;
}
