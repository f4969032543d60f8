/*
 * Drives the edit-report screen for report 1010 of building 11 through Robolectric against
 * HostApp's server, reusing the add-report test's helpers for list dialogs, text and the state
 * layout. One test loads the stored report, checks which rows are locked and what a submit writes
 * back. The other renames the report's id to force a failed load, then restores it and checks that
 * a tap retries.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubhost.HostApp;

import static com.talnelix.a6newhoueplug.activity.AddPutOnRecordsActivityTest.choose;
import static com.talnelix.a6newhoueplug.activity.AddPutOnRecordsActivityTest.stateShown;
import static com.talnelix.a6newhoueplug.activity.AddPutOnRecordsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 修改报备 (AgainReportActivity) against the stub server, opened as the report list opens it. */
@RunWith(RobolectricTestRunner.class)
public class AgainReportActivityTest {

    private static AgainReportActivity start() {
        // The extras name report 1010 and its building 11; report finds the same row in the
        // server's table.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgainReportActivity.class)
                .putExtra("AUTO_ID", "1010").putExtra("BUILD_ID", "11");
        return Robolectric.buildActivity(AgainReportActivity.class, intent).setup().get();
    }

    private static JsonObject report(String id) {
        for (JsonObject r : HostApp.server().table("reports")) {
            if (r.get("autoid").getAsString().equals(id)) return r;
        }
        throw new AssertionError(id);
    }

    /** The stored report fills the form (codes shown by name), building and on-site stay fixed, and the changes are stored; the visit time is kept. */
    @Test
    public void modifiesTheReport() {
        AgainReportActivity a = start();
        // A loaded customer name with the state layout gone means the report has arrived and been
        // bound to the form.
        Wait.until(() -> "杨过".equals(text(a, R.id.et_customer_name_one)) && !stateShown(a));
        int[] ids = {R.id.tv_project_name, R.id.tv_on_site, R.id.tv_house_type, R.id.tv_time, R.id.nhp_tv_cus_type,
                R.id.nhp_tv_pay_type, R.id.et_customer_calls_one, R.id.tv_customer_sex_one};
        // Stored codes appear here as labels, and the phone stays masked as stored.
        String[] shown = {"阳光花园", "王芳", "住宅", "2024-05-11 15:00", "刚需", "按揭", "130****1010", "男"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(a, ids[i]));
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.nhp_tv_phone).getVisibility());
        a.findViewById(R.id.ll_build).performClick();
        assertEquals("修改报备时不能修改楼盘", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_select_on_site).performClick();
        // In edit mode the building and on-site rows only toast instead of opening pickers.
        assertEquals("修改报备时不能修改驻场", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.nhp_ll_pay_type).performClick();
        choose("全款");
        ((EditText) a.findViewById(R.id.et_customer_name_two)).setText("小龙女");
        ((EditText) a.findViewById(R.id.et_customer_calls_two)).setText("135****5678");
        a.findViewById(R.id.btn_confirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful edit finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject r = report("1010");
        // Only payType and the second customer change. cusType, the first customer, the on-site
        // id, the step and the visit time keep their loaded values.
        String[][] stored = {{"payType", "2"}, {"cusType", "1"}, {"cusname1", "杨过"}, {"custel1", "130****1010"},
                {"cusname2", "小龙女"}, {"custel2", "135****5678"}, {"zcid", "601"}, {"step", "2"},
                {"arrivetime", "2024-05-11 15:00"}};
        for (String[] f : stored) {
            assertEquals(f[0], f[1], r.get(f[0]).getAsString());
        }
        JsonArray records = r.getAsJsonArray("records");
        // Each edit appends a record whose nowstep names the edit.
        assertEquals("修改报备", records.get(records.size() - 1).getAsJsonObject().get("nowstep").getAsString());
    }

    /** A failed load of the report shows the error view (not an endless progress view); tapping it loads again. */
    @Test
    public void failedReportLoadShowsTheErrorAndRetries() {
        // Renaming the autoid makes the load fail with a not-found message naming id 1010.
        report("1010").addProperty("autoid", "moved");
        AgainReportActivity a = start();
        Wait.until(() -> "报备不存在：1010".equals(text(a, R.id.lsl_tv_message)) && stateShown(a));

        // Restores the id, then taps the state layout to load again.
        report("moved").addProperty("autoid", "1010");
        ((View) a.findViewById(R.id.lsl_tv_message).getParent()).performClick();
        Wait.until(() -> "杨过".equals(text(a, R.id.et_customer_name_one)) && !stateShown(a));
    }
}
