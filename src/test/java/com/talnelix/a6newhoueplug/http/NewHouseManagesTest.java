package com.talnelix.a6newhoueplug.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.model.clientsource.NewHouseSourceListModel;
import com.talnelix.a6newhoueplug.model.house.NewHouseDetailsModel;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NewHouseManages against the stand-in server, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseManagesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> items = new ArrayList<>();
    private final List<Boolean> pages = new ArrayList<>();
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
                pages.add(isFirstPage);
            }

            public void onError(boolean isFirstPage, String url, String msg) {
                error = url + " " + msg;
            }
        });
        return m;
    }

    /** The private-client list hands over its rows page by page; nextPage() brings the next page (by pageNum). */
    @Test
    public void pagedListAndNextPage() throws Exception {
        NewHouseManages m = manages();
        m.setPageSize(2);
        m.getNewAddSourcelist("");
        Wait.until(() -> pages.size() == 1);
        m.nextPage();
        Wait.until(() -> pages.size() == 2);

        List<String> expected = new ArrayList<>();
        for (JsonObject c : HostApp.server().table("customers")) {
            if (c.get("emplId").getAsString().equals(AppConfig.getInstance().getEmplID())) {
                expected.add(c.get("customerId").getAsString());
            }
        }
        Collections.reverse(expected);
        List<String> got = new ArrayList<>();
        for (Object item : items) got.add(((NewHouseSourceListModel) item).getCustomerId());
        assertEquals(Arrays.asList(true, false), pages);
        assertEquals(expected.subList(0, 4), got);
        assertNull(error);
    }

    /** A detail call hands its parsed model to onSuccess. */
    @Test
    public void detailsReachOnSuccess() throws Exception {
        JsonObject building = HostApp.server().table("buildings").get(0);
        manages().getNewHouseDetails(building.get("buildId").getAsString());
        Wait.until(() -> success != null);

        NewHouseDetailsModel details = (NewHouseDetailsModel) success;
        assertEquals(building.get("buildname").getAsString(), details.getBuildname());
        assertEquals(details.getHxCount(), "" + details.getHxList().size());
    }

    /** A modifying call fetches a one-use access token first (the server refuses it otherwise), then succeeds. */
    @Test
    public void modifyingCallFetchesTheAccessTokenFirst() throws Exception {
        manages().addClient("王五", "13700000000", "1", "100", "200", "1", "1", "南山区科技园", "1", "看过两次");
        Wait.until(() -> success != null || error != null);

        assertEquals("添加成功", success);
        List<JsonObject> customers = HostApp.server().table("customers");
        assertEquals("王五", customers.get(customers.size() - 1).get("name").getAsString());
    }

    /** A non-200 answer reaches onFailure (or a list's onError) with the server's msg. */
    @Test
    public void refusalsReachTheScreenWithTheirMsg() throws Exception {
        NewHouseManages m = manages();
        m.getClientDetailsData("999");
        Wait.until(() -> error != null);
        assertEquals("/api-building/building-customer/customer 客户不存在：999", error);

        error = null;
        m.getNewHouseDynamic("999");
        Wait.until(() -> error != null);
        assertEquals("/api-building/new-building/building/dynamic/list 楼盘不存在：999", error);
        assertTrue(pages.isEmpty());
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
