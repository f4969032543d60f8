package com.luck.picture.lib.app;

import android.content.Context;

/** Stand-in for PictureSelector's hook to the application's context. */
public interface IApp {

    Context getAppContext();
}
