/*
 * Drives the report-list screen and its message and filter screens through Robolectric against
 * HostApp's server, for an agent (STAFF_TYPE 0) and for on-site staff (STAFF_TYPE 1). Helpers find
 * each tab's fragment by the pager's fragment tag and bind rows off-screen through the real
 * adapter to read and click them. Dialogs, toasts and list contents are awaited with Wait.until.
 * Tests edit rows of the server's reports table to steer the next load, then check started
 * intents, toasts, the clipboard and the stored rows.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.fragment.MyReportListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyReportListActivity with its tabs, row actions, search and messages, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyReportListActivityTest {

    // ------------------------------------------------------------------ helpers

    private static MyReportListActivity start(int staffType, int messages) {
        // REPORT_MESSAGE_NUMBER is the unread count that drives the message badge.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReportListActivity.class)
                .putExtra("STAFF_TYPE", staffType).putExtra("REPORT_MESSAGE_NUMBER", messages);
        return Robolectric.buildActivity(MyReportListActivity.class, intent).setup().get();
    }

    private static MyReportListFragment tab(Activity a, int position) {
        // FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>,
        // so this finds a tab once the pager has created it.
        return (MyReportListFragment) ((MyReportListActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_report + ":" + position);
    }

    private static RecyclerView list(MyReportListFragment f) {
        // Needs the fragment's view, which exists only after the tab has been created.
        return f.getView().findViewById(R.id.irv_my_report_list);
    }

    /** The row at an adapter position (the list's 2 header rows first), bound by the real adapter. */
    private static View bind(RecyclerView rv, int position) {
        RecyclerView.Adapter ad = rv.getAdapter();
        // Creating and binding a holder outside the RecyclerView reads rows that are not laid out,
        // with the adapter's own click listeners attached.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The first customer of each row, in list order. */
    private static List<String> names(MyReportListFragment f) {
        List<String> out = new ArrayList<>();
        // Positions 0 and 1 are headers and the last is the footer, so an adapter count of 13
        // gives positions 2 to 11, ten rows.
        for (int p = 2; p < list(f).getAdapter().getItemCount() - 1; p++) {
            out.add(text(bind(list(f), p), R.id.nhp_tv_client_name_one));
        }
        return out;
    }

    private static void waitFor(MyReportListFragment f, String... names) {
        // Passes only when both count and order match the given names.
        Wait.until(() -> names(f).equals(Arrays.asList(names)));
    }

    private static View row(MyReportListFragment f, String name) {
        for (int p = 2; p < list(f).getAdapter().getItemCount() - 1; p++) {
            View v = bind(list(f), p);
            // Returns the first row whose first customer matches; clicks on it reach the adapter's
            // listeners.
            if (text(v, R.id.nhp_tv_client_name_one).equals(name)) return v;
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String stateText(MyReportListFragment f) {
        return text(f.getView(), R.id.lsl_tv_message);
    }

    private static void click(View v, int id) {
        // Checking visibility first makes a hidden action fail the test instead of being clicked
        // anyway.
        assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        v.findViewById(id).performClick();
    }

    /** Waits for a dialog of this type other than the loading dialog, and returns it. */
    private static <T extends Dialog> T dialog(Class<T> type, int withId) {
        // Requiring a view id the loading dialog lacks skips past it to the dialog the action
        // opens.
        Wait.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(withId) != null);
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static void waitToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static JsonObject report(String autoid) {
        for (JsonObject o : HostApp.server().table("reports")) {
            if (o.get("autoid").getAsString().equals(autoid)) return o;
        }
        throw new AssertionError(autoid);
    }

    private static IntentForResult nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    // ------------------------------------------------------------------ job 1: title, tabs, lists

    @Test
    public void agentTabsListReportsByStepPagedWithTheDesc() {
        MyReportListActivity a = start(0, 0);
        assertEquals("我的报备", text(a.getWindow().getDecorView(), R.id.lib_title_text));
        ViewPager vp = a.findViewById(R.id.vp_report);
        // An agent gets five tabs: all, pending, not viewed, dispute and deal.
        assertEquals(5, vp.getAdapter().getCount());
        assertEquals("全部待处理未带看争议成交", "" + vp.getAdapter().getPageTitle(0) + vp.getAdapter().getPageTitle(1)
                + vp.getAdapter().getPageTitle(2) + vp.getAdapter().getPageTitle(3) + vp.getAdapter().getPageTitle(4));

        MyReportListFragment all = tab(a, 0);
        // The first page holds ten rows, while the description counts all twelve.
        Wait.until(() -> names(all).size() == 10);
        assertEquals("段誉", names(all).get(0));
        assertEquals("共12条报备", text(all.getView(), R.id.tv_report_describe));
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.tv_report_describe).getVisibility());
        list(all).scrollBy(0, 100000);// load more: page 2
        // Scrolling to the bottom loads the second page, appending two rows after the first ten.
        Wait.until(() -> names(all).size() == 12);
        assertEquals("刘洋", names(all).get(11));

        // Each tab filters by step, so it shows only the reports at its step.
        waitFor(tab(a, 1), "段誉", "小龙", "杨过");
        waitFor(tab(a, 2), "何平", "孙悦", "郑华");
        waitFor(tab(a, 3), "郭靖", "黄蓉", "马超");
        waitFor(tab(a, 4), "周杰", "刘洋");
        // Agents get no batch-send button.
        assertEquals(View.GONE, tab(a, 1).getView().findViewById(R.id.tv_batch_send).getVisibility());
    }

    @Test
    public void onSiteStaffGetsTheReceivedReports() {
        MyReportListActivity a = start(1, 0);
        assertEquals("收到的报备", text(a.getWindow().getDecorView(), R.id.lib_title_text));
        waitFor(tab(a, 0), "周敏", "钱进", "孙丽");
        waitFor(tab(a, 1), "钱进", "孙丽");
        // For on-site staff the description is hidden and batch send is offered.
        assertEquals(View.GONE, tab(a, 0).getView().findViewById(R.id.tv_report_describe).getVisibility());
        assertEquals(View.VISIBLE, tab(a, 1).getView().findViewById(R.id.tv_batch_send).getVisibility());
    }

    @Test
    public void errorViewRetriesAndPullToRefreshReloads() {
        report("1012").addProperty("buildid", "99");// the server fails on a report of an unknown building
        MyReportListActivity a = start(0, 0);
        MyReportListFragment pending = tab(a, 1);
        // A failed load shows the server error in the pending tab's state layout.
        Wait.until(() -> stateText(pending).startsWith("服务器异常"));

        report("1012").addProperty("buildid", "13");
        ((View) pending.getView().findViewById(R.id.lsl_tv_message).getParent()).performClick();
        // The retry shows the reloading text at once, before the reply arrives.
        assertEquals("重新加载...", stateText(pending));
        waitFor(pending, "段誉", "小龙", "杨过");
        assertEquals(View.VISIBLE, list(pending).getVisibility());

        // Moving report 1010 out of the pending step means the refresh started next drops its row
        // from the pending tab.
        report("1010").addProperty("step", "5");
        ((com.talnelix.library.recycler.IRecyclerView) list(pending)).setRefreshing(true);
        waitFor(pending, "段誉", "小龙");
    }

    // ------------------------------------------------------------------ job 2: badge and messages

    @Test
    public void messageBadgeAndMessagesOpenDetails() {
        assertEquals(View.GONE, start(0, 0).findViewById(R.id.tv_report_message).getVisibility());
        // Counts above 99 show as 99+, as 120 does here; a count of zero hides the badge.
        assertEquals("99+", text(start(0, 120).getWindow().getDecorView(), R.id.tv_report_message));
        MyReportListActivity a = start(0, 3);
        TextView badge = a.findViewById(R.id.tv_report_message);
        assertEquals("3", badge.getText().toString());

        a.findViewById(R.id.nhp_iv_message).performClick();
        IntentForResult started = nextStarted(a);
        assertEquals(1014, started.requestCode);
        // The message screen is started for request 1014 and carries JS_ZC 0 for this agent.
        assertEquals(0, started.intent.getIntExtra("JS_ZC", -1));

        // The message screen is built from the very intent the list started, so it sees the same
        // extras.
        MyReportMessageActivity m = Robolectric.buildActivity(MyReportMessageActivity.class, started.intent).setup().get();
        RecyclerView rv = m.findViewById(R.id.nhp_irv_report_message);
        Wait.until(() -> rv.getAdapter().getItemCount() == 3 + 3);// role 0 messages of 501, newest first
        // Position 2 is the first message, after the two header rows.
        View first = bind(rv, 2);
        assertEquals("阳光花园", text(first, R.id.nhp_tv_build_name));
        assertEquals("成交：驻场：王芳", text(first, R.id.nhp_tv_steps));
        first.findViewById(R.id.nhp_report_list_item).performClick();
        Intent details = shadowOf(m).getNextStartedActivity();
        assertEquals(ReportDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("AUTO_ID"));

        m.finish();
        // Finishing the message screen returns RESULT_OK, and passing RESULT_OK back to the list
        // hides its badge.
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, badge.getVisibility());
    }

    // ------------------------------------------------------------------ job 3: search

    private static String pickDate(int year, int month, int day) {
        // Waits for the date dialog itself, not the loading one. Months are given from 1 and
        // shifted down for DatePicker's zero-based months.
        AlertDialog d = dialog(AlertDialog.class, R.id.sys_dp_date);
        ((DatePicker) d.findViewById(R.id.sys_dp_date)).updateDate(year, month - 1, day);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();// the dialog's buttons answer through a Handler
        // Returns the latest toast, which may be an earlier one if this pick raised none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void filterChecksDatesAndNarrowsTheLists() {
        MyReportListActivity a = start(0, 0);
        waitFor(tab(a, 1), "段誉", "小龙", "杨过");
        a.findViewById(R.id.nhp_iv_search).performClick();
        IntentForResult started = nextStarted(a);
        assertEquals(1001, started.requestCode);
        assertEquals(ReportFiltrateActivity.class.getName(), started.intent.getComponent().getClassName());

        ReportFiltrateActivity f = Robolectric.buildActivity(ReportFiltrateActivity.class, started.intent).setup().get();
        TextView startTime = f.findViewById(R.id.nhp_tv_start_time), endTime = f.findViewById(R.id.nhp_tv_end_time);
        startTime.performClick();
        // A start date after today is refused.
        assertEquals("不能大于当前时间，请重新选择", pickDate(2099, 1, 1));
        endTime.performClick();
        pickDate(2024, 5, 10);
        startTime.performClick();
        // A start equal to the end date is refused too, while 2024-05-01 below is accepted.
        assertEquals("不能大于结束时间，请重新选择", pickDate(2024, 5, 10));
        startTime.performClick();
        pickDate(2024, 5, 1);
        endTime.performClick();
        // Refused picks leave both fields at their last accepted values.
        assertEquals("不能小于开始时间，请重新选择", pickDate(2024, 4, 30));
        assertEquals("2024-05-01", startTime.getText().toString());
        assertEquals("2024-05-10", endTime.getText().toString());
        ((TextView) f.findViewById(R.id.nhp_et_keey)).setText("海景湾");
        f.findViewById(R.id.nhp_btn_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        Intent result = shadowOf(f).getResultIntent();
        assertEquals("海景湾", result.getStringExtra("KEYWORD"));
        // Feeding the filter result back filters every tab: three of the agent's reports match the
        // keyword, and none of them is pending.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(tab(a, 0), "黄蓉", "郑华", "周杰");
        Wait.until(() -> "暂无数据".equals(stateText(tab(a, 1))));

        a.findViewById(R.id.nhp_iv_search).performClick();// the filter screen opens with the current filter
        Intent again = nextStarted(a).intent;
        // The filter screen reopens with the keyword and both dates now in force.
        assertEquals("海景湾", again.getStringExtra("KEYWORD"));
        assertEquals("2024-05-01", again.getStringExtra("START_TIME"));
        assertEquals("2024-05-10", again.getStringExtra("END_TIME"));
    }

    // ------------------------------------------------------------------ job 4: row actions

    @Test
    public void confirmMovesAPendingReportToItsNextStep() {
        MyReportListActivity a = start(1, 0);
        MyReportListFragment pending = tab(a, 1);
        waitFor(pending, "钱进", "孙丽");
        // Confirming a pending report asks first, then moves report 1014 to step 5, which takes it
        // out of the pending tab.
        click(row(pending, "钱进"), R.id.nhp_tv_affirm_report);
        Dialog d = dialog(Dialog.class, R.id.nhp_tv_confirm);
        assertEquals("是否确定？", text(d.getWindow().getDecorView(), R.id.nhp_tv_content));
        d.findViewById(R.id.nhp_tv_confirm).performClick();
        waitFor(pending, "孙丽");
        assertEquals("5", report("1014").get("step").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disputeNeedsATypeAndADescription() {
        MyReportListActivity a = start(1, 0);
        MyReportListFragment pending = tab(a, 1);
        waitFor(pending, "钱进", "孙丽");
        click(row(pending, "孙丽"), R.id.nhp_tv_dispute);
        Dialog d = dialog(Dialog.class, R.id.nhp_eet_dispute);
        // Confirming with no type chosen is refused before the description is checked.
        d.findViewById(R.id.nhp_tv_confirm).performClick();
        assertEquals("请选择争议类型", ShadowToast.getTextOfLatestToast());

        d.findViewById(R.id.ll_dispute_type).performClick();// types from /building-report/init
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Each type entry reads as a type name followed by its default description in brackets.
        assertEquals("重复报备(客户已被他人报备)", lv.getAdapter().getItem(0).toString());
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        TextView desc = d.findViewById(R.id.nhp_eet_dispute);
        // Choosing an entry splits it: the name goes to the type row and the bracketed text
        // prefills the description.
        assertEquals("重复报备", text(d.getWindow().getDecorView(), R.id.tv_dispute_type));
        assertEquals("客户已被他人报备", desc.getText().toString());

        desc.setText("");
        d.findViewById(R.id.nhp_tv_confirm).performClick();
        assertEquals("请输入争议说明", ShadowToast.getTextOfLatestToast());
        desc.setText("客户是我方的");
        d.findViewById(R.id.nhp_tv_confirm).performClick();
        waitFor(pending, "钱进");
        JsonObject r = report("1013");
        // The dispute moves report 1013 to step 4 and stores type code 1 for the first entry,
        // along with the typed description.
        assertEquals("4", r.get("step").getAsString());
        assertEquals("1", r.get("disputeType").getAsString());
        assertEquals("客户是我方的", r.get("disputeContent").getAsString());
    }

    @Test
    public void wechatTextGoesToTheClipboardSingleAndBatch() {
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // Registers a launcher activity for the messaging app's package, so the screen finds it
        // installed and can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), wechat);
        MyReportListActivity a = start(1, 0);
        MyReportListFragment pending = tab(a, 1);
        waitFor(pending, "钱进", "孙丽");

        click(row(pending, "钱进"), R.id.nhp_tv_wx_report);
        Dialog d = dialog(Dialog.class, R.id.nhp_tv_confirm);
        // Sending one report asks first, naming the on-site person it goes to, then copies the
        // report text and opens the app.
        assertEquals("打开微信粘贴发送给驻场张明", text(d.getWindow().getDecorView(), R.id.nhp_tv_content));
        d.findViewById(R.id.nhp_tv_confirm).performClick();
        assertTrue(clipboard(), clipboard().startsWith("【报备】阳光花园\n客户：钱进"));
        assertEquals("com.tencent.mm", shadowOf(a).getNextStartedActivity().getPackage());

        View bar = pending.getView();
        bar.findViewById(R.id.tv_batch_send).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_batch_operation).getVisibility());
        assertEquals(View.VISIBLE, row(pending, "孙丽").findViewById(R.id.iv_select).getVisibility());
        bar.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择报备", ShadowToast.getTextOfLatestToast());
        // Rows are selected in the reverse of list order; the copied texts below still follow list
        // order.
        row(pending, "孙丽").performClick();
        row(pending, "钱进").performClick();// every row selected
        bar.findViewById(R.id.tv_confirm).performClick();
        d = dialog(Dialog.class, R.id.nhp_tv_confirm);
        assertEquals("共2条报备，打开微信粘贴发送", text(d.getWindow().getDecorView(), R.id.nhp_tv_content));
        d.findViewById(R.id.nhp_tv_confirm).performClick();
        // Batch texts are separated by a blank line written as two CRLF pairs.
        String[] texts = clipboard().split("\r\n\r\n");
        assertTrue(texts[0].startsWith("【报备】阳光花园\n客户：钱进") && texts[1].startsWith("【报备】阳光花园\n客户：孙丽"));
        assertEquals(View.GONE, bar.findViewById(R.id.ll_batch_operation).getVisibility());
        // Sending leaves batch mode, hiding the bar and the row checkboxes.
        assertEquals(View.GONE, row(pending, "孙丽").findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void rowsOpenTheUploadReviewViewAndReReportScreensThenAllTabsReload() {
        MyReportListActivity a = start(0, 0);
        MyReportListFragment notViewed = tab(a, 2), dispute = tab(a, 3);
        waitFor(notViewed, "何平", "孙悦", "郑华");
        waitFor(dispute, "郭靖", "黄蓉", "马超");

        click(row(notViewed, "郑华"), R.id.nhp_tv_uploading_data);
        // Uploading a slip starts UploadingConfirmationSlipActivity for request 1002, passing the
        // report and its building.
        IntentForResult upload = nextStarted(a);
        assertEquals(UploadingConfirmationSlipActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(1002, upload.requestCode);
        assertEquals("1004", upload.intent.getStringExtra("AUTO_ID"));
        assertEquals("12", upload.intent.getStringExtra("BUILD_ID"));

        click(row(notViewed, "孙悦"), R.id.nhp_tv_look_accessory);// view only, no result
        IntentForResult view = nextStarted(a);
        // Viewing attachments is started without a result, which is recorded as request code -1,
        // and passes TYPE 1.
        assertEquals(-1, view.requestCode);
        assertEquals("1005", view.intent.getStringExtra("AUTO_ID"));
        assertEquals(1, view.intent.getIntExtra("TYPE", -1));

        click(row(dispute, "马超"), R.id.nhp_tv_again_report);
        IntentForResult again = nextStarted(a);
        assertEquals(AgainReportActivity.class.getName(), again.intent.getComponent().getClassName());
        assertEquals(1002, again.requestCode);
        assertEquals("1007", again.intent.getStringExtra("AUTO_ID"));

        click(row(dispute, "黄蓉"), R.id.nhp_tv_again_confirmations);
        IntentForResult modify = nextStarted(a);
        assertEquals(1002, modify.requestCode);
        // Re-confirming a disputed report is started for request 1002 with TYPE 3 and NEXT_SETP 5.
        assertEquals(3, modify.intent.getIntExtra("TYPE", -1));
        assertEquals("1008", modify.intent.getStringExtra("AUTO_ID"));
        assertEquals("5", modify.intent.getStringExtra("NEXT_SETP"));

        report("1004").addProperty("step", "6");// as if the slip screen had moved it on
        // A 1002 result reloads the tabs, so report 1004, now at step 6, drops out of the
        // not-viewed tab.
        shadowOf(a).receiveResult(upload.intent, Activity.RESULT_OK, new Intent());
        waitFor(notViewed, "何平", "孙悦");

        int records = report("1009").getAsJsonArray("records").size();
        click(row(dispute, "郭靖"), R.id.nhp_tv_confirm_controversy);// 确认案场: modify-empl step 4
        waitToast("修改成功");
        // Confirming the on-site side adds one record to report 1009 while its step stays 4, with
        // no confirm dialog.
        assertEquals(records + 1, report("1009").getAsJsonArray("records").size());
        assertEquals("4", report("1009").get("step").getAsString());
    }

    @Test
    public void onSiteReviewOpensTheSlipForReview() {
        MyReportListActivity a = start(1, 0);
        MyReportListFragment notViewed = tab(a, 2);
        waitFor(notViewed, "周敏");
        click(row(notViewed, "周敏"), R.id.nhp_tv_look_audit);
        IntentForResult review = nextStarted(a);
        assertEquals(1002, review.requestCode);
        // On-site staff review a slip with TYPE 2 and next step 6.
        assertEquals(2, review.intent.getIntExtra("TYPE", -1));
        assertEquals("1015", review.intent.getStringExtra("AUTO_ID"));
        assertEquals("6", review.intent.getStringExtra("NEXT_SETP"));
    }

    @Test
    public void rowTapCopyDialAndDepartment() {
        MyReportListActivity a = start(0, 0);
        MyReportListFragment pending = tab(a, 1);
        waitFor(pending, "段誉", "小龙", "杨过");
        View row = row(pending, "段誉");
        click(row, R.id.nhp_tv_client_name_two);
        // Tapping a customer name or phone copies that value and names it in a toast; the toast
        // shows the phone masked.
        assertEquals("客户：王语 已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals("王语", clipboard());
        click(row, R.id.nhp_tv_phone_one);
        assertEquals("电话：158****1012 已复制到剪切板", ShadowToast.getTextOfLatestToast());

        click(row, R.id.nhp_tv_agent_phone);
        // The agent phone dials the full number.
        assertEquals("tel:13800000501", shadowOf(a).getNextStartedActivity().getData().toString());
        click(row, R.id.nhp_tv_look_department);
        Dialog d = dialog(Dialog.class, R.id.nhp_tv_content);
        // The department action opens a dialog showing the department name.
        assertEquals("销售一部", text(d.getWindow().getDecorView(), R.id.nhp_tv_content));

        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1012", details.getStringExtra("AUTO_ID"));
        // A row tap opens the details with TYPE 0.
        assertEquals(0, details.getIntExtra("TYPE", -1));
    }

    // ------------------------------------------------------------------ job 5: tab switch

    @Test
    public void switchingTabsReloadsTheTab() {
        MyReportListActivity a = start(0, 0);
        MyReportListFragment deal = tab(a, 4);
        waitFor(deal, "周杰", "刘洋");
        // Moving report 1003 to step 17 puts it into the deal tab's next load.
        report("1003").addProperty("step", "17");
        ((ViewPager) a.findViewById(R.id.vp_report)).setCurrentItem(4);
        // Selecting the tab reloads it at once, showing the loading text before the reply arrives.
        assertEquals("玩命加载中...", stateText(deal));
        waitFor(deal, "吴敏", "周杰", "刘洋");
    }
}
