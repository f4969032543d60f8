package com.talnelix.library.http;

/**
 * 普通请求的结果回调（在主线程）；url 为请求的路径
 */
public interface OnHttpRequestCallback {

    void onSuccess(String url, Object data);

    void onFailure(String url, Object data);

    void onProgress(String url, int progress);
}
