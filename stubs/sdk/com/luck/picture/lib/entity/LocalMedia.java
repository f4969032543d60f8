package com.luck.picture.lib.entity;

import java.io.Serializable;

/** Stand-in for PictureSelector's picked image: its local path; the stand-in does not compress. */
public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
