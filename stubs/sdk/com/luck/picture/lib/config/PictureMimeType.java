package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's media kinds. */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
