package com.talnelix.library.http;

import org.json.JSONObject;

/**
 * DJLOKHttpClient 的应答回调，都在主线程调用
 */
public interface HttpResponseHandler {

    /** 服务器的应答（已解析为 JSON） */
    void onSuccess(JSONObject jsonObject);

    void onProgress(int progress);

    /** 网络失败或应答无法解析 */
    void onError(int statusCode, String description);
}
