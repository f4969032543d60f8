package com.talnelix.library.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求：表单 POST 和文件上传；应答解析为 JSON 后在主线程交给 HttpResponseHandler
 */
public class DJLOKHttpClient {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /***
     * 表单 POST（UTF-8），值为 null 的参数不发送
     */
    public static void asyncPost(String url, HttpResponseHandler handler, Map<String, String> params, Activity activity) {
        FormBody.Builder body = new FormBody.Builder(StandardCharsets.UTF_8);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build(), handler);
    }

    /***
     * 上传文件：multipart 表单，文件放在 uploadFile 指定的字段里，其余参数作为普通字段
     */
    public static void upLoadFilePost(String url, HttpResponseHandler handler, Map<String, String> params, UploadFile uploadFile) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        File file = new File(uploadFile.getFilePath());
        String mimeType = uploadFile.getMimeType() == null ? "application/octet-stream" : uploadFile.getMimeType();
        body.addFormDataPart(uploadFile.getFieldName(), file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
        send(new Request.Builder().url(url).post(body.build()).build(), handler);
    }

    private static void send(Request request, final HttpResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> handler.onError(0, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    final JSONObject json = new JSONObject(response.body().string());
                    mainHandler.post(() -> handler.onSuccess(json));
                } catch (Exception e) {
                    mainHandler.post(() -> handler.onError(code, "数据解析出错"));
                } finally {
                    response.close();
                }
            }
        });
    }
}
