package com.luck.picture.lib.crash;

/**
 * Stand-in for PictureSelector's crash hook. It keeps the app's listener and installs no handler
 * of its own, so the host's crash handling stays in charge.
 */
public class PictureSelectorCrashUtils {

    private static CrashAppListener listener;

    public interface CrashAppListener {
        void onFinishApp(Thread t, Throwable e);
    }

    public static void init(CrashAppListener crashAppListener) {
        listener = crashAppListener;
    }
}
