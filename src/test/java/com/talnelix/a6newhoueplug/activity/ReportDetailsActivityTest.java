/*
 * Checks the report details screen under Robolectric against the server from HostApp, whose
 * reports table one test edits to force a failure. open starts ReportDetailsActivity with AUTO_ID
 * and TYPE and waits until the loading layer either hides or shows something other than its
 * loading text. That layer is reached as the parent of lsl_tv_message, and tapping it retries the
 * load. The tests read TextViews, list adapters, the latest dialog and the clipboard to check what
 * the screen showed, opened and copied.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 报备详情 against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailsActivityTest {

    /**
     * Building the Intent from the application context and the class gives it a component, just as
     * a real launch would.
     */
    private static ReportDetailsActivity open(String autoId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailsActivity.class)
                .putExtra("AUTO_ID", autoId).putExtra("TYPE", type);
        ReportDetailsActivity a = Robolectric.buildActivity(ReportDetailsActivity.class, intent).setup().get();
        // until the progress view gives way to the content or to an error
        Wait.until(() -> !state(a).isShown() || !text(a, R.id.lsl_tv_message).equals("玩命加载中..."));
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Looks up through the decor view so that the lookup reaches views anywhere in the window.
     */
    private static String text(ReportDetailsActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static View state(ReportDetailsActivity a) {
        // The loading layer is taken as the message view's parent: it is hidden once content
        // shows, and it is the view that takes the retry tap.
        return (View) a.findViewById(R.id.lsl_tv_message).getParent();
    }

    /**
     * Returns the raw visibility constant for comparison with View.VISIBLE or View.GONE.
     */
    private static int shown(ReportDetailsActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Report 1005: building, the two customers it has (the third hidden), agent, details, message, copy, department dialogs. */
    @Test
    public void showsTheReport() {
        ReportDetailsActivity a = open("1005", 0);
        assertEquals("阳光花园", text(a, R.id.nhp_tv_title));
        assertEquals("孙悦", text(a, R.id.nhp_tv_client_name_one));
        assertEquals("135****2005", text(a, R.id.nhp_tv_phone_two));
        assertEquals(View.VISIBLE, shown(a, R.id.nhp_tv_client_name_two));
        // Report 1005 has two customers, so the third name and phone are expected to be GONE.
        assertEquals(View.GONE, shown(a, R.id.nhp_tv_client_name_three));
        assertEquals(View.GONE, shown(a, R.id.nhp_tv_phone_three));
        assertEquals("张明", text(a, R.id.nhp_tv_agent_name_one));
        assertEquals("13800000501", text(a, R.id.nhp_tv_agent_phone));
        assertEquals("物业类型：住宅", text(a, R.id.nhp_tv_house_type));
        assertEquals("报备日期：2024-05-06 10:00", text(a, R.id.nhp_tv_reported_to_date));
        assertEquals("渠道公司：安居房产", text(a, R.id.nhp_tv_company));
        assertEquals("经纪人留言：客户周末到访", text(a, R.id.nhp_tv_leave_a_message));
        assertEquals("李强,赵丽", text(a, R.id.nhp_tv_cooperation_agent));
        assertEquals(3, ((ListView) a.findViewById(R.id.nhp_mlv_flow)).getAdapter().getCount());
        // TYPE 0: no WeChat button
        assertEquals(View.GONE, shown(a, R.id.lib_title_right_text));

        // Tapping a phone copies exactly the text shown and toasts it back.
        a.findViewById(R.id.nhp_tv_phone_two).performClick();
        assertEquals("电话：135****2005 已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("135****2005", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Each department link opens a dialog. The cooperation one lists one row per cooperating
        // agent, written as name：department.
        a.findViewById(R.id.nhp_tv_look_department).performClick();
        assertEquals("销售一部", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.nhp_tv_content));
        a.findViewById(R.id.nhp_tv_look_department_hz).performClick();
        Dialog hz = ShadowDialog.getLatestDialog();
        ListView departments = hz.findViewById(R.id.lv_department);
        assertEquals(2, departments.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so its text can be read without the
        // ListView being laid out.
        assertEquals("赵丽：销售二部", text(departments.getAdapter().getView(1, null, departments), R.id.nhp_tv_name));
    }

    /** The timeline: a dispute step gets the red dot (1008); the "已核实" step opens its confirmation slip in view mode (1001). */
    @Test
    public void timelineMarksTheDisputeAndOpensTheSlip() {
        ReportDetailsActivity disputed = open("1008", 0);
        ListView flow = disputed.findViewById(R.id.nhp_mlv_flow);
        int red = disputed.getResources().getColor(R.color.red_f4);
        for (int i = 0; i < flow.getAdapter().getCount(); i++) {
            View row = flow.getAdapter().getView(i, null, flow);
            GradientDrawable dot = (GradientDrawable) row.findViewById(R.id.nhp_view_middle).getBackground();
            // The row's text serves as the failure message. Only index 3 may have the red dot;
            // every other row must not.
            assertEquals(text(row, R.id.nhp_tv_flow), i == 3, dot.getColor().getDefaultColor() == red);
        }

        ReportDetailsActivity verified = open("1001", 0);
        flow = verified.findViewById(R.id.nhp_mlv_flow);
        assertEquals(5, flow.getAdapter().getCount());
        View row = null;
        // A row shows the slip link exactly when its text starts with 已核实：, and row keeps the last
        // such row for the click below.
        for (int i = 0; i < 5; i++) {
            View r = flow.getAdapter().getView(i, null, flow);
            boolean slip = r.findViewById(R.id.nhp_tv_confirmation_slip).getVisibility() == View.VISIBLE;
            assertEquals(text(r, R.id.nhp_tv_flow).startsWith("已核实："), slip);
            if (slip) row = r;
        }
        assertEquals("已核实：2024-05-02 17:00  驻场：王芳", text(row, R.id.nhp_tv_flow));
        row.findViewById(R.id.nhp_tv_confirmation_slip).performClick();
        Intent slip = shadowOf(verified).getNextStartedActivity();
        assertEquals(UploadingConfirmationSlipActivity.class.getName(), slip.getComponent().getClassName());
        assertEquals("1001", slip.getStringExtra("AUTO_ID"));
        // The slip screen is opened with TYPE 1, the view mode.
        assertEquals(1, slip.getIntExtra("TYPE", -1));
    }

    /** TYPE 1: 微信报备 appears after loading; 发送 copies the server's WeChat text (WeChat is not installed, so nothing opens). */
    @Test
    public void wechatReportCopiesTheText() {
        // With TYPE 1 the WeChat button appears once the report has loaded.
        ReportDetailsActivity a = open("1010", 1);
        TextView wechat = a.findViewById(R.id.lib_title_right_text);
        assertEquals("微信报备", wechat.getText().toString());
        assertEquals(View.VISIBLE, wechat.getVisibility());
        wechat.performClick();
        // The dialog comes after the tap, so the wait checks that it exists, holds the confirm
        // view and is showing before it is used.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.nhp_tv_confirm) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog send = ShadowDialog.getLatestDialog();
        assertEquals("打开微信粘贴发送", text(send.getWindow().getDecorView(), R.id.nhp_tv_content));
        send.findViewById(R.id.nhp_tv_confirm).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the start of the copied text is checked, and the whole copied string is the failure
        // message.
        assertTrue(copied, copied.startsWith("【报备】阳光花园\n客户：杨过 130****1010"));
        assertFalse(send.isShowing());
        // No activity is started, since Robolectric has no WeChat to open.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** A failed load shows the server's message; tapping it retries and shows the report. */
    @Test
    public void failedLoadIsRetried() {
        JsonObject report = null;
        // Finds the stored report 1012 so its autoid can be changed in place.
        for (JsonObject r : HostApp.server().table("reports")) {
            if (r.get("autoid").getAsString().equals("1012")) report = r;
        }
        // With the autoid renamed, the server cannot find 1012, so the first load fails with its
        // not-found message.
        report.addProperty("autoid", "gone");
        ReportDetailsActivity a = open("1012", 0);
        assertEquals("报备不存在：1012", text(a, R.id.lsl_tv_message));
        // The title stays empty because no content was ever filled in.
        assertEquals("", text(a, R.id.nhp_tv_title));

        // The id is restored before the retry, so the second request finds the report.
        report.addProperty("autoid", "1012");
        state(a).performClick();
        // The retry text appears as soon as the layer is tapped, before any response.
        assertEquals("重新加载...", text(a, R.id.lsl_tv_message));
        Wait.until(() -> text(a, R.id.nhp_tv_title).length() > 0);
        assertEquals("城市之光", text(a, R.id.nhp_tv_title));
        assertEquals("虚竹", text(a, R.id.nhp_tv_client_name_three));
        assertEquals(View.VISIBLE, shown(a, R.id.nhp_tv_phone_three));
        // After a successful retry the loading layer is no longer shown.
        assertFalse(state(a).isShown());
    }
}
