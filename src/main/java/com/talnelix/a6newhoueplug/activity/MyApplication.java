/*
 * Plugin-side application that gets the host context from RePlugin, initialises the map SDK, app
 * config, paths and the picture-selector library, and hands that host context to the library
 * through IApp.getAppContext.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.talnelix.library.utils.AppConfig;
import com.talnelix.library.utils.PathUtils;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.crash.PictureSelectorCrashUtils;
import com.qihoo360.replugin.RePlugin;

public class MyApplication extends MultiDexApplication implements IApp {

    private Context hostContext;

    @Override
    public void onCreate() {
        super.onCreate();

        hostContext = RePlugin.getHostContext();

        SDKInitializer.initialize(this);
        // Config is built on the host context, not on this plugin's own context, and debugging is
        // switched off right after.
        AppConfig.getInstance().init(hostContext);
        AppConfig.getInstance().setmDebuggable(false);
        PathUtils.getInstance().initialize("Agent");
        // An empty builder produces a VM policy with no checks enabled, and it replaces whatever
        // policy was set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        PictureAppMaster.getInstance().setApp(this);
        PictureSelectorCrashUtils.init((t, e) -> {
            // 崩溃回调不做处理
        });
    }

    @Override
    public Context getAppContext() {
        return hostContext;
    }
}
