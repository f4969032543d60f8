/*
 * Exercises NewHouseManages inside a Robolectric activity, with callbacks that only record what
 * arrives. Plain request answers land in success and in answers, keyed by URL. List rows land in
 * items. Failures of either kind land in error as "url message". Each test builds its manager
 * after any server set-up and then polls these fields with Wait.until before asserting.
 */
package com.talnelix.a6newhoueplug.http;

import android.app.Activity;

import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.activity.NewHouseSourceActivityTest;
import com.talnelix.a6newhoueplug.model.house.IsProspectModel;
import com.talnelix.a6newhoueplug.model.house.NewHouseDetailsModel;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NewHouseManages against the stand-in server, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseManagesTest {

    /**
     * JUnit makes a new instance for each test method, so this activity and the fields below start
     * fresh in every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> items = new ArrayList<>();
    /**
     * Holds the data of the latest onSuccess and stays null while no plain request succeeds, which
     * the failure test relies on.
     */
    private Object success;
    /**
     * Keyed by request URL, so answers to different endpoints are kept apart whatever order they
     * come in; a second answer for the same URL would replace the first.
     */
    private final Map<String, Object> answers = new HashMap<>();
    /**
     * Holds the latest failure from either callback; tests set it back to null before each call,
     * so Wait.until waits for that call's own failure.
     */
    private String error;

    /** A manager set up as the list screens and the other screens set theirs up. */
    private NewHouseManages manages() {
        NewHouseManages m = new NewHouseManages();
        // Registers the callback for single requests; initlizePage below registers the listener
        // for paged lists, so one manager can serve both kinds, as the failure test uses.
        m.initlize(activity, new OnHttpRequestCallback() {
            public void onSuccess(String url, Object data) {
                success = data;
                answers.put(url, data);
            }

            public void onFailure(String url, Object data) {
                // URL and message are joined with a space, so one assertEquals checks both the
                // endpoint and the message shown to the user.
                error = url + " " + data;
            }

            public void onProgress(String url, int progress) {
            }
        });
        m.initlizePage(activity, new OnListInfoItemLoadListener() {
            public void onGetItem(Object item) {
                // Rows of a page arrive one call at a time, so items holds every row received
                // across pages.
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
        // The server is taken down before the manager is built, so every request below fails.
        NewHouseSourceActivityTest.serverDown();
        NewHouseManages m = manages();

        m.getClientDetailsData("301");
        Wait.until(() -> error != null);
        // The expected text reads "network connection failed, please try again later".
        assertEquals("/api-building/building-customer/customer 网络连接失败，请稍后重试", error);

        error = null;
        m.addClient("王五", "13700000000", "1", "100", "200", "1", "1", "南山区科技园", "1", "");
        Wait.until(() -> error != null);
        // The add call is expected to fail with a different message ("illegal network request")
        // from the two fetches, and the test pins that difference.
        assertEquals("/api-building/building-customer/add 非法的网络请求", error);

        error = null;
        m.getNewAddSourcelist("");
        Wait.until(() -> error != null);
        assertEquals("/api-building/building-customer/list 网络连接失败，请稍后重试", error);
        // No failure may also show up as a success or as list rows.
        assertNull(success);
        assertTrue(items.isEmpty());
    }

    /** Two requests sent before either answers (details, then the survey check): each answer is read as its own request's. */
    @Test
    public void eachAnswerIsReadForItsOwnRequest() {
        // Both requests go out before any waiting, so their answers can arrive in either order.
        NewHouseManages m = manages();
        m.getNewHouseDetails("11");
        m.getIsProspect("11");
        // Two distinct URLs must have answered; a repeat answer for the same URL would not raise
        // the count.
        Wait.until(() -> answers.size() == 2);
        // The cast fails unless the details answer was parsed into NewHouseDetailsModel, and the
        // name must be the seeded building's.
        assertEquals("阳光花园", ((NewHouseDetailsModel) answers.get("/api-building/new-building/building")).getBuildname());
        assertTrue(answers.get("/api-building/new-building/building/kc/check") instanceof IsProspectModel);
    }
}
