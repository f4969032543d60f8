package com.qihoo360.replugin;

import android.content.Context;

/**
 * Stand-in for RePlugin's plug-in API (com.qihoo360.replugin), whose host loader can't be had here.
 * There is no separate host: the host context and the plug-in context are both this app's own
 * Application, found through the platform's current-application hook.
 */
public class RePlugin {

    public static Context getHostContext() {
        return currentApplication();
    }

    public static Context getPluginContext() {
        return currentApplication();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no current application", e);
        }
    }
}
