package com.luck.picture.lib.app;

/** Stand-in for PictureSelector's holder of the application hook. */
public class PictureAppMaster {

    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private IApp app;

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }
}
