/*
 * Read-only holder of the single relative path string for an uploaded image.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

/**
 * 上传图片的应答：图片的相对路径
 */
public class UploadingImgSyntonyModel {

    private String relativePath;

    public String getRelativePath() {
        return relativePath;
    }
}
