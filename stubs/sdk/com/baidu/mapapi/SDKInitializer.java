package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the map renderer can't be had here): the stand-in
 * map needs no set-up.
 */
public class SDKInitializer {

    public static void initialize(Context c) {
    }
}
