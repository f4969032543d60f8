/*
 * Returns the display width in pixels from the resources' display metrics.
 */
package com.talnelix.library.utils;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenUtils {

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
