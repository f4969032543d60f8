/*
 * Thin wrappers that forward a tag and message to android.util.Log at debug and error level.
 */
package com.talnelix.library.utils;

import android.util.Log;

/**
 * 开发日志
 */
public class DevelopLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
