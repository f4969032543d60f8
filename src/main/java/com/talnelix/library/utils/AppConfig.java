/*
 * Holds one process-wide copy of host-supplied settings. init loads them from the "agent_host"
 * preferences of the given Context, and the getters then return them. Before init every string
 * field is empty and the user model is null. Helpers build request pieces from these values: a
 * city-code query suffix, a token entry in a parameter map, and image URLs made by putting a
 * domain in front of relative paths.
 */
package com.talnelix.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnelix.library.mode.PublicUserInfoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件的配置：宿主登录后把服务地址、令牌、城市、图片域名和登录用户写进它自己的 SharedPreferences，
 * 插件启动时从宿主的 Context 读取。
 */
public class AppConfig {

    /** 宿主保存配置的 SharedPreferences 名称与各个键 */
    public static final String HOST_PREFS = "agent_host";
    public static final String KEY_BASE_URL = "baseUrl";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_CITY_CODE = "cityCode";
    public static final String KEY_IMG_DOMAIN = "imgDomain";
    public static final String KEY_BUCKET_DOMAIN = "bucketDomain";
    public static final String KEY_EMPL_ID = "emplId";
    public static final String KEY_USER_INFO = "userInfo";

    /**
     * Created lazily by getInstance; the method is synchronized so concurrent first calls share
     * one object.
     */
    private static AppConfig instance;

    private String baseUrl = "";
    private String token = "";
    private String cityCode = "";
    private String imgDomain = "";
    private String bucketDomain = "";
    private String emplId = "";
    private PublicUserInfoModel publicUserInfoModel;
    private boolean mDebuggable;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** 读取宿主交给插件的配置 */
    public void init(Context hostContext) {
        // Reads the preferences file of the app that hostContext belongs to.
        SharedPreferences sp = hostContext.getSharedPreferences(HOST_PREFS, Context.MODE_PRIVATE);
        // Missing keys become empty strings rather than null.
        baseUrl = sp.getString(KEY_BASE_URL, "");
        token = sp.getString(KEY_TOKEN, "");
        cityCode = sp.getString(KEY_CITY_CODE, "");
        imgDomain = sp.getString(KEY_IMG_DOMAIN, "");
        bucketDomain = sp.getString(KEY_BUCKET_DOMAIN, "");
        emplId = sp.getString(KEY_EMPL_ID, "");
        String user = sp.getString(KEY_USER_INFO, "");
        // An empty or absent user entry leaves the model null; malformed JSON makes Gson throw out
        // of init after the string fields are already set.
        publicUserInfoModel = TextUtils.isEmpty(user) ? null : new Gson().fromJson(user, PublicUserInfoModel.class);
    }

    public void setmDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    public String getBASE_URL() {
        return baseUrl;
    }

    /** 每个请求地址后面带上城市编码 */
    public String getUrlAddCityCode() {
        return "?cityCode=" + cityCode;
    }

    /** 请求参数里加上登录令牌，返回同一个参数表 */
    public Map<String, String> getAddToken(Map<String, String> params) {
        // A null map is replaced by a new one; a non-null map is changed in place and returned,
        // and any existing "token" entry is overwritten.
        Map<String, String> map = params == null ? new HashMap<String, String>() : params;
        map.put("token", token);
        return map;
    }

    /** 分站图片地址：相对路径拼上图片域名 */
    public String getSubstationImgUrl(String url) {
        return joinDomain(imgDomain, url);
    }

    /** 公共存储桶图片地址 */
    public String getPublicImgUrl(String path) {
        return joinDomain(bucketDomain, path);
    }

    public String getBucketDomain() {
        return bucketDomain;
    }

    public String getEmplID() {
        return emplId;
    }

    public PublicUserInfoModel getPublicUserInfoModel() {
        return publicUserInfoModel;
    }

    private static String joinDomain(String domain, String url) {
        // Empty URLs and URLs starting with "http" (which covers https) come back unchanged.
        // Others get the domain put in front with no separator added, so "d/" and "a.jpg" give
        // "d/a.jpg".
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return domain + url;
    }
}
