package com.talnelix.library.http;

/**
 * 要上传的文件：本地路径、表单字段名、文件类型（为空时按二进制流上传）
 */
public class UploadFile {

    private final String filePath;
    private final String fieldName;
    private final String mimeType;

    public UploadFile(String filePath, String fieldName, String mimeType) {
        this.filePath = filePath;
        this.fieldName = fieldName;
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMimeType() {
        return mimeType;
    }
}
