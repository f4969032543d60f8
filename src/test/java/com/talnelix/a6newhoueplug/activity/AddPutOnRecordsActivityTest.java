/*
 * Drives the add-report screen through Robolectric against HostApp's server and checks both what
 * the form shows and what row reaches the reports table. Static helpers start the activity for
 * building 11 and wait for its header. Others pick list-dialog entries, set dates, type keys and
 * look up server rows; AgainReportActivityTest reuses choose, text and stateShown. Any helper that
 * triggers work waits through Wait.until, which idles the main looper, so replies posted back to
 * the UI thread run before the assertions.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.model.DistrctSelectEntity;
import com.talnelix.a6newhoueplug.view.area.DistrictSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 新增报备 (AddPutOnRecordsActivity) against the stub server, opened as building details opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddPutOnRecordsActivityTest {

    /** The phone's contacts as the picker's Uri leads to them: one person, with the columns asked for. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers any Uri with one row laid out by the requested projection. The phone-number
         * column gets a formatted number with country code, spaces and dashes, and every other
         * column gets a name containing a space. The contact test expects the screen to turn these
         * into a spaceless name and a masked eleven-digit number.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? "+86 138-1234-5678" : "欧阳 锋";
            }
            c.addRow(row);
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Handed back as the picked contact; the provider ignores the Uri and returns the same row for
     * any Uri.
     */
    static final Uri PICKED = Uri.parse("content://com.android.contacts/data/7");

    static void registerContacts() {
        // Puts Contacts under the system contacts authority so the activity's queries there reach
        // it; call it before start.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
    }

    static AddPutOnRecordsActivity start(String buildName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPutOnRecordsActivity.class).putExtra("buildId", "11");
        AddPutOnRecordsActivity a = Robolectric.buildActivity(AddPutOnRecordsActivity.class, intent).setup().get();
        // Returns only when the header shows the expected building name and no loading or error
        // state covers the form.
        Wait.until(() -> buildName.equals(text(a, R.id.tv_project_name)) && !stateShown(a));
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean stateShown(Activity a) {
        // The message text sits inside the state layout, so its parent's visibility tells whether
        // a loading, error or empty state is shown.
        return ((View) a.findViewById(R.id.lsl_tv_message).getParent()).getVisibility() == View.VISIBLE;
    }

    /** Picks the menu entry that contains the text, in the list dialog now open. */
    static void choose(String item) {
        // The list dialog may appear only after a server reply, hence the wait for a showing
        // AlertDialog that has a list.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Matches by substring, so a label with extra text, such as a phone in brackets, can
            // be chosen by part of it; the first match wins.
            if (lv.getAdapter().getItem(i).toString().contains(item)) {
                lv.performItemClick(null, i, i);
                // An already-true condition makes Wait.until idle the main looper once, running
                // whatever the click posted.
                Wait.until(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu entry " + item);
    }

    /** Sets the date in the open date-time dialog (the year relative to now) and confirms it. */
    static void pickDate(Activity a, int id, int years) {
        // The dialog must open synchronously, since the latest dialog is read next. The date set
        // is January 1 of the current year plus years: years = 1 in 2025 gives 2026-01-01, and
        // years = -1 gives a past date.
        a.findViewById(id).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.sys_dp_date)).updateDate(Calendar.getInstance().get(Calendar.YEAR) + years, 0, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);
    }

    static void type(Activity a, int id, String keys) {
        // Appends one character at a time so text watchers react to each keystroke; seven digits
        // typed into a masked field come out as three digits, four stars and four digits.
        for (char c : keys.toCharArray()) {
            ((EditText) a.findViewById(id)).getText().append(c);
        }
    }

    static JsonObject building(String id) {
        for (JsonObject b : HostApp.server().table("buildings")) {
            // Tests edit the returned object and expect the activity's next request to see the
            // change.
            if (b.get("buildId").getAsString().equals(id)) return b;
        }
        throw new AssertionError(id);
    }

    /** The header, the agent block and every picker filled; two customers (one typed masked, one from the private clients) are stored. */
    @Test
    public void addsAReportWithTwoCustomers() {
        int before = HostApp.server().table("reports").size();
        AddPutOnRecordsActivity a = start("阳光花园");
        assertEquals("同一客户30天内不得重复报备", text(a, R.id.tv_attention));
        assertEquals("张明", text(a, R.id.tv_agent_name));
        assertEquals("安居房产", text(a, R.id.tv_channels_for_the_company));
        assertEquals(View.VISIBLE, a.findViewById(R.id.nhp_ll_phone_test).getVisibility());

        a.findViewById(R.id.ll_select_on_site).performClick();
        // The on-site entry chosen here is the one stored as zcid 601 below, and the phone row
        // then dials the number from its label.
        choose("王芳(13900000601)");
        a.findViewById(R.id.nhp_tv_phone).performClick();
        assertEquals("tel:13900000601", shadowOf(a).getNextStartedActivity().getData().toString());
        a.findViewById(R.id.ll_house_type).performClick();
        choose("公寓");
        pickDate(a, R.id.ll_select_time, 1);
        a.findViewById(R.id.nhp_ll_cus_type).performClick();
        choose("改善");
        a.findViewById(R.id.nhp_ll_pay_type).performClick();
        choose("全款");
        a.findViewById(R.id.ll_customer_sex_one).performClick();
        choose("女");
        a.findViewById(R.id.ll_area).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        area.findViewById(R.id.bt_sure_server).performClick();
        // Confirming the area dialog without scrolling takes the first district and first
        // sub-area.
        assertEquals("南山区,科技园", text(a, R.id.tv_area));

        ((EditText) a.findViewById(R.id.et_customer_name_one)).setText("郭靖");
        type(a, R.id.et_customer_calls_one, "1385678");
        assertEquals("138****5678", text(a, R.id.et_customer_calls_one));
        ((EditText) a.findViewById(R.id.et_customer_card_one)).setText("440301199001011234");
        a.findViewById(R.id.tv_add_customer_calls_two).performClick();
        // Choosing private clients starts NewHouseSourceActivity for a result with TYPE 1; the
        // returned name and phone fill customer 2, with the phone masked.
        choose("新房私客");
        IntentForResult clients = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewHouseSourceActivity.class.getName(), clients.intent.getComponent().getClassName());
        assertEquals(1, clients.intent.getIntExtra("TYPE", 0));
        shadowOf(a).receiveResult(clients.intent, Activity.RESULT_OK,
                new Intent().putExtra("CLIENT_NAME", "黄蓉").putExtra("CLIENT_PHONE", "13912345678"));
        assertEquals("139****5678", text(a, R.id.et_customer_calls_two));
        ((EditText) a.findViewById(R.id.nhp_eet_message)).setText("周末看房");
        // The counter shows characters used against the 400 limit, so four characters give 4/400.
        assertEquals("4/400", text(a, R.id.tv_message_number));

        a.findViewById(R.id.btn_confirm).performClick();
        // Submitting finishes the activity once the server accepts, so waiting on isFinishing
        // covers the round trip.
        Wait.until(a::isFinishing);
        assertEquals("报备成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = HostApp.server().table("reports");
        assertEquals(before + 1, reports.size());
        JsonObject r = reports.get(reports.size() - 1);
        // cusType, payType and cus1Sex hold numeric codes rather than the chosen labels. The blank
        // third customer is stored as an empty string, and a new report takes step 2.
        String[][] stored = {{"buildid", "11"}, {"zcid", "601"}, {"wylx", "公寓"}, {"areaname", "南山区,科技园"},
                {"cusType", "2"}, {"payType", "2"}, {"cusname1", "郭靖"}, {"custel1", "138****5678"}, {"cus1Sex", "2"},
                {"cus1IdCard", "440301199001011234"}, {"cusname2", "黄蓉"}, {"custel2", "139****5678"}, {"cusname3", ""},
                {"message", "周末看房"}, {"step", "2"}, {"createId", "501"}};
        for (String[] f : stored) {
            // The field name is the assertion message, so a failure names the field.
            assertEquals(f[0], f[1], r.get(f[0]).getAsString());
        }
        assertEquals(text(a, R.id.tv_time), r.get("arrivetime").getAsString());
        // The stored visit time equals the one shown: next year's January 1 followed by a time
        // part.
        assertTrue(r.get("arrivetime").getAsString().startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01 "));
    }

    /** A missing on-site person, a past visit time and a masked number without three leading and four trailing digits are refused. */
    @Test
    public void refusesMissingOnSitePastTimeAndMalformedMaskedPhone() {
        int before = HostApp.server().table("reports").size();
        AddPutOnRecordsActivity a = start("阳光花园");
        // With nothing chosen, the on-site check is the first to refuse.
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择驻场", ShadowToast.getTextOfLatestToast());

        pickDate(a, R.id.ll_select_time, -1);
        assertEquals("不能选择以前时间，请重新设置", ShadowToast.getTextOfLatestToast());
        // A refused date leaves the time field empty.
        assertEquals("", text(a, R.id.tv_time));

        a.findViewById(R.id.ll_select_on_site).performClick();
        choose("王芳");
        a.findViewById(R.id.ll_house_type).performClick();
        choose("住宅");
        a.findViewById(R.id.nhp_ll_cus_type).performClick();
        choose("刚需");
        a.findViewById(R.id.nhp_ll_pay_type).performClick();
        choose("按揭");
        ((EditText) a.findViewById(R.id.et_customer_name_one)).setText("郭靖");
        ((EditText) a.findViewById(R.id.et_customer_calls_one)).setText("13*****5678");
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("客户电话1格式错误，应为前三后四", ShadowToast.getTextOfLatestToast());
        // One looper pass lets any request the confirm could have posted run before checking that
        // none was stored.
        Wait.until(() -> true);
        assertEquals(before, HostApp.server().table("reports").size());
    }

    /** The area wheels given other data after a scroll start again at its first entries, as the index the screen reads does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void areaWheelsStartAgainOnOtherData() {
        AddPutOnRecordsActivity a = start("阳光花园");
        a.findViewById(R.id.ll_area).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.district_select) != null);
        DistrictSelectView wheels = ShadowDialog.getLatestDialog().findViewById(R.id.district_select);
        NumberPicker districts = wheels.findViewById(R.id.ej);
        districts.setValue(2);
        // NumberPicker.setValue does not notify its listener, so the test calls the listener
        // itself, as a user scroll would.
        shadowOf(districts).getOnValueChangeListener().onValueChange(districts, 0, 2);
        assertEquals(2, wheels.getEjInt());
        // New data with one region, holding one district with one sub-area.
        wheels.setList(new Gson().fromJson("[{'area_name':'地区','_list':[{'area_name':'福田区','_list':[{'area_name':'车公庙'}]}]}]",
                new TypeToken<List<DistrctSelectEntity>>() {}.getType()));
        assertEquals("福田区", districts.getDisplayedValues()[districts.getValue()]);
        // After setList both the wheel and getEjInt return to the first entry, even though index 2
        // no longer exists.
        assertEquals(0, wheels.getEjInt());
    }

    /** A contact picked through the host's content resolver fills customer 1 (masked, as the building asks). */
    @Test
    public void contactPickedFromThePhoneFillsACustomer() {
        registerContacts();
        AddPutOnRecordsActivity a = start("阳光花园");
        a.findViewById(R.id.tv_add_customer_calls_one).performClick();
        choose("通讯录");
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The pick intent asks for phone-number rows; the Uri it returns is what the activity then
        // queries.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.intent.getType());
        // Returning PICKED makes the activity query the provider registered at the start of this
        // test.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals("欧阳锋", text(a, R.id.et_customer_name_one));
        assertEquals("138****5678", text(a, R.id.et_customer_calls_one));
    }

    /**
     * A building without property types: the failed refetch closes the loading dialog, and another building
     * picked through the building list replaces the header (its forced full numbers hide the switch).
     */
    @Test
    public void anotherBuildingReloadsTheHeader() {
        // An empty wylx array leaves the building without property types, so the house-type row
        // refuses with a toast.
        building("11").add("wylx", new JsonArray());
        AddPutOnRecordsActivity a = start("阳光花园");
        a.findViewById(R.id.ll_house_type).performClick();
        Wait.until(() -> "该房源没有物业类型，无法报备".equals(ShadowToast.getTextOfLatestToast()));

        // Renaming the id makes the refetch triggered by the next tap fail.
        building("11").addProperty("buildId", "gone");
        a.findViewById(R.id.ll_house_type).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("楼盘"));
        // The failed refetch must close the loading dialog rather than leave it over the form.
        assertFalse(loading.isShowing());

        a.findViewById(R.id.ll_build).performClick();
        IntentForResult list = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewHouseListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(1, list.intent.getIntExtra("TYPE", 0));
        // Returning building 12 from the list reloads the header for it.
        shadowOf(a).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("buildId", "12"));
        Wait.until(() -> "海景湾".equals(text(a, R.id.tv_project_name)) && !stateShown(a));
        assertEquals(View.GONE, a.findViewById(R.id.tv_attention).getVisibility());
        // Building 12 forces full numbers, so the attention text and report-type switch are hidden
        // and a typed number stays unmasked.
        assertEquals(View.GONE, a.findViewById(R.id.nhp_ll_report_type).getVisibility());
        ((EditText) a.findViewById(R.id.et_customer_calls_one)).setText("1385678");
        assertEquals("1385678", text(a, R.id.et_customer_calls_one));
    }
}
