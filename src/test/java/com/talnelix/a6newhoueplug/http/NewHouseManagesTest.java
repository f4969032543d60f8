package com.talnelix.a6newhoueplug.http;

import android.app.Activity;
import android.content.Context;

import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NewHouseManages against the stand-in server, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseManagesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> items = new ArrayList<>();
    private Object success;
    private String error;

    /** A manager set up as the list screens and the other screens set theirs up. */
    private NewHouseManages manages() {
        NewHouseManages m = new NewHouseManages();
        m.initlize(activity, new OnHttpRequestCallback() {
            public void onSuccess(String url, Object data) {
                success = data;
            }

            public void onFailure(String url, Object data) {
                error = url + " " + data;
            }

            public void onProgress(String url, int progress) {
            }
        });
        m.initlizePage(activity, new OnListInfoItemLoadListener() {
            public void onGetItem(Object item) {
                items.add(item);
            }

            public void onGetPageStart() {
            }

            public void onGetPageFinish(boolean isFirstPage) {
            }

            public void onError(boolean isFirstPage, String url, String msg) {
                error = url + " " + msg;
            }
        });
        return m;
    }

    /** When the server can't be reached, plain calls, modifying calls and lists all report an error. */
    @Test
    public void networkFailureReachesOnError() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Context host = RuntimeEnvironment.getApplication();
        host.getSharedPreferences(AppConfig.HOST_PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_BASE_URL, "http://127.0.0.1:" + port).commit();
        AppConfig.getInstance().init(host);
        NewHouseManages m = manages();

        m.getClientDetailsData("301");
        Wait.until(() -> error != null);
        assertEquals("/api-building/building-customer/customer 网络连接失败，请稍后重试", error);

        error = null;
        m.addClient("王五", "13700000000", "1", "100", "200", "1", "1", "南山区科技园", "1", "");
        Wait.until(() -> error != null);
        assertEquals("/api-building/building-customer/add 非法的网络请求", error);

        error = null;
        m.getNewAddSourcelist("");
        Wait.until(() -> error != null);
        assertEquals("/api-building/building-customer/list 网络连接失败，请稍后重试", error);
        assertNull(success);
        assertTrue(items.isEmpty());
    }
}
