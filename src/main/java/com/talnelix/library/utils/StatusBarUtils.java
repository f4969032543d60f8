/*
 * Sets the status bar colour on Lollipop and later, darkened by an alpha amount; older versions
 * are left unchanged.
 */
package com.talnelix.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     *
     * @param color          颜色
     * @param statusBarAlpha 叠加的黑色透明度 0 - 255，0 为原色
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float a = 1 - statusBarAlpha / 255f;
            // Scales each channel by 1 - alpha/255 with rounding, like black at that alpha drawn
            // over the colour: alpha 51 turns 200 into 160, and alpha 255 gives 0. Color.rgb makes
            // the result opaque.
            int dark = Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window has to draw system bar backgrounds and must not be translucent, or
            // setStatusBarColor has no effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(dark);
        }
    }
}
