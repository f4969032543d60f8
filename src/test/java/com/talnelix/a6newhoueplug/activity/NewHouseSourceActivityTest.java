/*
 * Drives the new-house client screens under Robolectric against the server from HostApp, and reads
 * its customers table directly to check what the screens sent. Each list test starts through list,
 * which waits until the first page has rows. row scrolls the IRecyclerView and idles the main
 * looper so that a row's view holder exists before its TextViews are read. Robolectric only
 * records screens launched for a result, so the tests take the recorded intent, start the target
 * activity themselves and feed its result back with receiveResult. serverDown rewrites the base
 * URL preference and re-initialises AppConfig, so requests made after it in that test go to a port
 * where nothing listens.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 新房私客: the client list, picking, deleting and adding a client, its details, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseSourceActivityTest {

    /**
     * setup moves the activity through create, start, postCreate, resume and visible, so its views
     * are attached when it is returned.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * TYPE 0 opens the plain list and TYPE 1 opens the picker mode used by
     * pickerReturnsNameAndPhone. The rows arrive after setup returns, so this blocks until at
     * least one is in the adapter.
     */
    private static NewHouseSourceActivity list(int type) {
        NewHouseSourceActivity a = start(NewHouseSourceActivity.class, new Intent().putExtra("TYPE", type));
        Wait.until(() -> rows(a) > 0);
        return a;
    }

    /**
     * The generic findViewById hands back an IRecyclerView without a cast, and the helper serves
     * any list id, including the area screen's two lists.
     */
    private static IRecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Rows in the list (the view adds 2 header rows and a footer). */
    private static int rows(NewHouseSourceActivity a) {
        // While nothing has loaded, the count is just the 3 extra rows, so this returns 0, which
        // is what list waits past.
        return rv(a, R.id.nhp_irv_source_list).getAdapter().getItemCount() - 3;
    }

    /** The view of the list's row i, laid out. */
    private static View row(Activity a, int listId, int i) {
        IRecyclerView rv = rv(a, listId);
        // Adapter positions are offset by the 2 header rows, so list row 0 sits at adapter
        // position 2 and row 11 at 13.
        rv.scrollToPosition(i + 2);
        // Idling lets the scroll lay the row out; without it findViewHolderForAdapterPosition can
        // return null for a row that was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i + 2).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Collects every customerId the server holds, so a check sees what is stored rather than what
     * the list happens to show.
     */
    private static List<String> customerIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : HostApp.server().table("customers")) ids.add(c.get("customerId").getAsString());
        return ids;
    }

    /** The list shows the agent's clients newest first, 10 a page, and the next page on scrolling; a key searches name and phone. */
    @Test
    public void listPagesAndSearches() {
        // The first page holds 10 rows, and the newest client is at row 0.
        NewHouseSourceActivity a = list(0);
        assertEquals(10, rows(a));
        assertEquals("姓名:林峰", text(row(a, R.id.nhp_irv_source_list, 0), R.id.nhp_tv_name));
        assertEquals("电话:13512345678", text(row(a, R.id.nhp_irv_source_list, 0), R.id.nhp_tv_phone));

        IRecyclerView rv = rv(a, R.id.nhp_irv_source_list);
        // Scrolling to the last adapter position, the footer, asks for the next page; reaching 12
        // rows means that page added 2.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Wait.until(() -> rows(a) == 12);
        assertEquals("姓名:卫十", text(row(a, R.id.nhp_irv_source_list, 11), R.id.nhp_tv_name));

        ((EditText) a.findViewById(R.id.nhp_tv_title_name)).setText("王");
        // With text in the title field the add button is expected to be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.nhp_iv_add_source).getVisibility());
        a.findViewById(R.id.nhp_iv_search).performClick();
        Wait.until(() -> rows(a) == 1);
        assertEquals("姓名:王五", text(row(a, R.id.nhp_irv_source_list, 0), R.id.nhp_tv_name));
        ((EditText) a.findViewById(R.id.nhp_tv_title_name)).setText("13300000298");
        a.findViewById(R.id.nhp_iv_search).performClick();
        // The name is checked inside the wait because the previous search also left exactly one
        // row, so rows == 1 alone could pass before the new result arrives.
        Wait.until(() -> rows(a) == 1 && text(row(a, R.id.nhp_irv_source_list, 0), R.id.nhp_tv_name).equals("姓名:周一"));
    }

    /** A later page that can't be had leaves the rows shown and the footer ended, with the failure in a toast. */
    @Test
    public void failedNextPageKeepsTheRows() throws Exception {
        // The list is opened before serverDown, so the first page loads normally and only the
        // next-page request fails.
        NewHouseSourceActivity a = list(0);
        serverDown();
        IRecyclerView rv = rv(a, R.id.nhp_irv_source_list);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Wait.until(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rv.isShown());
        assertEquals(10, rows(a));
        // Adapter position 12 is the footer: 2 headers plus 10 rows put it right after row index
        // 9, at position 12.
        assertEquals(LoadMoreFooterView.Status.THE_END, ((LoadMoreFooterView) rv.findViewHolderForAdapterPosition(12).itemView).getStatus());
    }

    /** Points the app at a port where nothing answers. */
    public static void serverDown() throws Exception {
        // Binding port 0 lets the system pick a free port, and closing the socket at the end of
        // the try leaves that port with no listener, so connections to it are refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Context host = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the new URL is in the preferences before AppConfig is
        // initialised again below.
        host.getSharedPreferences(AppConfig.HOST_PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_BASE_URL, "http://127.0.0.1:" + port).commit();
        // AppConfig is initialised after the write so that it sees the new base URL.
        AppConfig.getInstance().init(host);
    }

    /** 删除 asks first; confirming deletes the client on the server and reloads the list without it. */
    @Test
    public void deletedClientIsGone() {
        NewHouseSourceActivity a = list(0);
        // The tap only opens the confirm dialog, so customer 303 is still stored when the next
        // line checks.
        row(a, R.id.nhp_irv_source_list, 1).findViewById(R.id.nhp_iv_delete).performClick();
        assertTrue(customerIds().contains("303"));
        ShadowDialog.getLatestDialog().findViewById(R.id.nhp_tv_confirm).performClick();
        // The wait needs three things: the server row gone, the page refilled to 10, and the
        // client that followed moved up to index 1.
        Wait.until(() -> !customerIds().contains("303") && rows(a) == 10
                && text(row(a, R.id.nhp_irv_source_list, 1), R.id.nhp_tv_name).equals("姓名:王五"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** TYPE=1: a row returns its name and phone to the caller. */
    @Test
    public void pickerReturnsNameAndPhone() {
        NewHouseSourceActivity a = list(1);
        // In TYPE 1, tapping a row's item layout sets the result and finishes instead of opening
        // details.
        row(a, R.id.nhp_irv_source_list, 1).findViewById(R.id.nhp_ll_item_source).performClick();
        assertTrue(a.isFinishing());
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("陈静", s.getResultIntent().getStringExtra("CLIENT_NAME"));
        assertEquals("13612345678", s.getResultIntent().getStringExtra("CLIENT_PHONE"));
    }

    /** Name and phone are required: nothing is sent without them. */
    @Test
    public void clientWithoutNameOrPhoneIsRefused() {
        // The form is started directly with title "add"; the list is not needed because nothing
        // should reach the server.
        AddClientAcitivity add = start(AddClientAcitivity.class, new Intent().putExtra("title", "add"));
        add.findViewById(R.id.nhp_tv_affirm).performClick();
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nhp_eet_name)).setText("赵六");
        add.findViewById(R.id.nhp_tv_affirm).performClick();
        assertEquals("请输入联系电话!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The customers table still holds 13 rows, so no refused attempt created a client.
        assertEquals(13, customerIds().size());
    }

    /**
     * 添加客户 with its option grids, 意向区域 (a new parent drops the old parent's child; 不限 clears the area) and
     * 更多信息; the client then heads the list, and its details show the looked-up names; 发报备 opens the report
     * with name and phone.
     */
    @Test
    public void addedClientAppearsInTheListAndItsDetails() {
        NewHouseSourceActivity a = list(0);
        a.findViewById(R.id.nhp_iv_add_source).performClick();
        // The add screen is started for a result, so the test builds AddClientAcitivity from the
        // recorded intent.
        Intent addIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        AddClientAcitivity add = start(AddClientAcitivity.class, addIntent);
        assertEquals("添加客户", text(add.getWindow().getDecorView(), R.id.nhp_tv_bar_title));
        GridView sex = add.findViewById(R.id.nhp_sex_list);
        // The sex options load after setup; waiting for both keeps performItemClick from hitting
        // an empty adapter.
        Wait.until(() -> sex.getAdapter().getCount() == 2);
        ((EditText) add.findViewById(R.id.nhp_eet_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.nhp_eet_phone)).setText("13600000001");
        ((EditText) add.findViewById(R.id.nhp_et_minimum)).setText("100");
        ((EditText) add.findViewById(R.id.nhp_et_maximum)).setText("200");
        // Position 1 picks the second option, which the details screen later shows as 女; the house
        // type and area picks below follow the same pattern.
        sex.performItemClick(null, 1, 1);
        ((GridView) add.findViewById(R.id.nhp_irv_house_type)).performItemClick(null, 1, 1);
        ((GridView) add.findViewById(R.id.nhp_irv_area_list)).performItemClick(null, 2, 2);

        add.findViewById(R.id.nhp_ll_intention_area).performClick();
        // IntentionAreaActivity is also launched for a result, so its intent is taken from the add
        // screen's shadow.
        ShadowActivity.IntentForResult areaIntent = shadowOf(add).getNextStartedActivityForResult();
        IntentionAreaActivity area = start(IntentionAreaActivity.class, areaIntent.intent);
        // Both area lists are IRecyclerViews, so row applies the same 2-row header offset to them.
        row(area, R.id.lv_left_list, 1).performClick();              // 南山区
        row(area, R.id.lv_right_list, 2).performClick();             // 科技园
        // Choosing another parent drops the child picked under the first one, so only the new
        // parent's name comes back in areaData.
        row(area, R.id.lv_left_list, 2).performClick();              // 福田区, no child picked
        area.findViewById(R.id.tv_affirm).performClick();
        assertEquals("福田区", shadowOf(area).getResultIntent().getStringExtra("areaData"));
        // Feeding the area screen's result back to the add screen is what updates its district
        // label.
        shadowOf(add).receiveResult(areaIntent.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("福田区", text(add.getWindow().getDecorView(), R.id.nhp_et_district));
        add.findViewById(R.id.nhp_ll_intention_area).performClick();
        areaIntent = shadowOf(add).getNextStartedActivityForResult();
        area = start(IntentionAreaActivity.class, areaIntent.intent);
        // Picking the first parent clears the area: the label comes back empty and is hidden.
        row(area, R.id.lv_left_list, 0).performClick();              // 不限 empties the label
        area.findViewById(R.id.tv_affirm).performClick();
        shadowOf(add).receiveResult(areaIntent.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("", text(add.getWindow().getDecorView(), R.id.nhp_et_district));
        assertEquals(View.GONE, add.findViewById(R.id.nhp_et_district).getVisibility());

        add.findViewById(R.id.nhp_ll_more).performClick();
        ShadowActivity.IntentForResult moreIntent = shadowOf(add).getNextStartedActivityForResult();
        MoreMessageActivity more = start(MoreMessageActivity.class, moreIntent.intent);
        ((GridView) more.findViewById(R.id.nhp_irv_house_use)).performItemClick(null, 1, 1);
        ((EditText) more.findViewById(R.id.nhp_eet_message)).setText("周末看房");
        more.findViewById(R.id.nhp_tv_more_affirm).performClick();
        shadowOf(add).receiveResult(moreIntent.intent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // The more-info label joins the picked use and the typed text with no separator between
        // them.
        assertEquals("金融周末看房", text(add.getWindow().getDecorView(), R.id.nhp_et_more));

        add.findViewById(R.id.nhp_tv_affirm).performClick();
        Wait.until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's OK result is handed to the list with an empty Intent, so the list must
        // reload from the result alone.
        shadowOf(a).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        // The new client lands at row 0 because the list is newest first.
        Wait.until(() -> text(row(a, R.id.nhp_irv_source_list, 0), R.id.nhp_tv_name).equals("姓名:赵六"));

        row(a, R.id.nhp_irv_source_list, 0).findViewById(R.id.nhp_ll_item_source).performClick();
        Intent detailsIntent = shadowOf(a).getNextStartedActivity();
        // The details screen receives the client's id in the "id" extra.
        assertEquals("306", detailsIntent.getStringExtra("id"));
        ClientDetailsAcitivity details = start(ClientDetailsAcitivity.class, detailsIntent);
        View d = details.getWindow().getDecorView();
        Wait.until(() -> text(d, R.id.nhp_tv_client_name).equals("赵六"));
        assertEquals("13600000001", text(d, R.id.nhp_tv_client_phone));
        assertEquals("女", text(d, R.id.nhp_tv_client_sex));
        // The budget joins the two entered numbers, each with the 万 unit.
        assertEquals("100万  -  200万", text(d, R.id.nhp_tv_client_budget));
        assertEquals("公寓", text(d, R.id.nhp_tv_client_house_type));
        assertEquals("140㎡以上", text(d, R.id.nhp_tv_client_acreage));
        // Because the area was cleared, the area row is hidden in the details.
        assertEquals(View.GONE, d.findViewById(R.id.nhp_ll_area).getVisibility());
        assertEquals("金融", text(d, R.id.nhp_tv_client_use));
        assertEquals("周末看房", text(d, R.id.nhp_tv_client_more_message));

        // The title's right text is the report button, and it passes the client's name and phone
        // on as extras.
        details.findViewById(R.id.lib_title_right_text).performClick();
        Intent report = shadowOf(details).getNextStartedActivity();
        assertEquals(AddPutOnRecordsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("赵六", report.getStringExtra("NAME"));
        assertEquals("13600000001", report.getStringExtra("PHONE"));
    }
}
