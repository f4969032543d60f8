/*
 * Singleton of screen helpers: dialling, a full-screen image viewer, detecting a 401 login-expired
 * response, and two requests to the building service. Both request methods go through the private
 * post helper, which builds the full URL from AppConfig and adds the token to the parameters. Each
 * successful response first passes through isAnewLogin before its data is read. Results come back
 * through SelectTypeUtils or SelectUtils callbacks, never as return values.
 */
package com.talnelix.a6newhoueplug.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talnelix.a6newhoueplug.http.URLConstants;
import com.talnelix.library.http.DJLOKHttpClient;
import com.talnelix.library.http.HttpResponseHandler;
import com.talnelix.library.interfaces.SelectTypeUtils;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.utils.AppConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类：拨号、查看大图、登录失效处理、报备校验、报备筛选数据
 */
public class ToolUtils {

    private static ToolUtils instance;

    /**
     * Synchronized lazy singleton; the static request methods reach isAnewLogin through it.
     */
    public static synchronized ToolUtils getInstance() {
        if (instance == null) {
            instance = new ToolUtils();
        }
        return instance;
    }

    /***
     * 打开拨号界面
     */
    public void getDialPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialler with the number filled in and places no call; a null
        // phone yields the URI tel:null.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /***
     * 判断是否需要重新登录：应答 status 为 401（未登录或登录失效）时提示，并关闭当前页面回到宿主登录
     */
    public void isAnewLogin(Activity activity, JSONObject jsonObject) {
        // A null activity skips the check, and jsonObject is read only when activity is non-null.
        // Only status 401 acts; a missing status reads as 0 through optInt and does nothing.
        if (activity != null && jsonObject.optInt("status") == 401) {
            Toast.makeText(activity, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
            // Nothing is returned to say this fired, so callers such as getIsReport go on handling
            // the response after the activity is finished.
            activity.finish();
        }
    }

    /***
     * 全屏查看大图，左右滑动切换，点击关闭
     *
     * @param urls     图片地址
     * @param position 先显示的图片
     */
    public void lookHouseBigImage(Activity activity, List<String> urls, int position) {
        // A full-screen black Dialog whose only content is a ViewPager built in code.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // urls must be non-null; its size is the page count.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView imageView = new ImageView(activity);
                // Tapping any page dismisses the whole dialog.
                imageView.setOnClickListener(v -> dialog.dismiss());
                // Glide loads each image when its page is created, so only pages the ViewPager
                // keeps alive are loaded.
                Glide.with(activity).load(urls.get(i)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the count is known; ViewPager clamps a position outside 0 to
        // size minus 1.
        viewPager.setCurrentItem(position);
        dialog.setContentView(viewPager);
        dialog.show();
    }

    /***
     * 能否报备该楼盘：应答 data 为 {status, message}，可以报备时回调 (message, 1)，否则回调 (不能报备的原因, 0)
     */
    public static void getIsReport(Activity activity, String buildId, SelectTypeUtils selectTypeUtils) {
        Map<String, String> params = new HashMap<>();
        params.put("buildId", buildId);
        post(activity, URLConstants.GET_IS_REPORT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The 401 check runs first, and the callback below still fires afterwards.
                getInstance().isAnewLogin(activity, jsonObject);
                JSONObject data = jsonObject.optJSONObject("data");
                // Two status fields matter: the outer numeric status must be 200 with an object in
                // data, then data's boolean status picks 1 or 0. For example {status:200,
                // data:{status:true, message:"ok"}} gives ("ok", 1), while {status:500, msg:"x"}
                // gives ("x", 0).
                if (jsonObject.optInt("status") == 200 && data != null) {
                    selectTypeUtils.getData(data.optString("message"), data.optBoolean("status") ? 1 : 0);
                } else {
                    // optString gives empty text when msg is absent.
                    selectTypeUtils.getData(jsonObject.optString("msg"), 0);
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int statusCode, String description) {
                // Transport and HTTP failures report the description with 0, the same shape as a
                // refusal.
                selectTypeUtils.getData(description, 0);
            }
        });
    }

    /***
     * 获取报备筛选数据（/api-building/building-report/init）：成功时回调 data 的 JSON 文本，失败时回调 ""
     */
    public static void getUptOnRecordsFiltrate(Activity activity, SelectUtils selectUtils) {
        post(activity, URLConstants.GET_UPT_ON_RECORDS_FILTRATE, new HashMap<>(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                getInstance().isAnewLogin(activity, jsonObject);
                // isNull is true for both a missing data key and an explicit JSON null, so either
                // yields the empty string.
                boolean ok = jsonObject.optInt("status") == 200 && !jsonObject.isNull("data");
                selectUtils.getData(ok ? jsonObject.optString("data") : "");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int statusCode, String description) {
                // Errors give the same empty string as a failed status, so callers cannot tell the
                // two apart.
                selectUtils.getData("");
            }
        });
    }

    /**
     * The URL is BASE_URL, then path, then the city code suffix, concatenated with no separator
     * added; params pass through getAddToken before sending.
     */
    private static void post(Activity activity, String path, Map<String, String> params, HttpResponseHandler handler) {
        AppConfig config = AppConfig.getInstance();
        DJLOKHttpClient.asyncPost(config.getBASE_URL() + path + config.getUrlAddCityCode(), handler, config.getAddToken(params), activity);
    }
}
