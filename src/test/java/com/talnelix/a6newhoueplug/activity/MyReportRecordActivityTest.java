/*
 * Drives the record-history screen under Robolectric against the stub server: both report lists
 * load, the first pages further, the tabs switch by radio button, a search result is fed back as
 * if the host's search screen had answered, and a row opens its details. Every step runs on one
 * activity, so each depends on the tab and filter state the step before left.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.library.recycler.IRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.talnelix.a6newhoueplug.activity.LookReportListActivityTest.firstRow;
import static com.talnelix.a6newhoueplug.activity.LookReportListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 历史报备记录 (我的报备 / 推送我的 from record-list) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyReportRecordActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSwitchSearchThroughTheHostAndOpenTheDetails() {
        // setup() takes the activity through create, start and resume, so both lists start loading
        // here.
        MyReportRecordActivity a = Robolectric.buildActivity(MyReportRecordActivity.class).setup().get();
        assertEquals("历史报备记录", ((TextView) a.findViewById(R.id.lib_title_text)).getText().toString());
        // the container holds 我的报备 (role 0) then 推送我的 (role 1), the second hidden
        ViewGroup container = a.findViewById(R.id.nhp_fl_report_record);
        // Child order is relied on: index 0 is the mine pane and 1 the pushed pane, each holding a
        // list under the same id.
        View mine = container.getChildAt(0), pushed = container.getChildAt(1);
        IRecyclerView mineList = mine.findViewById(R.id.nhp_irv_report_record);
        IRecyclerView pushedList = pushed.findViewById(R.id.nhp_irv_report_record);
        // The hidden pane loads too: 10 rows on mine's first page, 3 in all for pushed.
        Wait.until(() -> rows(mineList) == 10 && rows(pushedList) == 3);
        assertTrue(mine.isShown());
        assertFalse(pushed.isShown());
        // Reaching the last loaded row is expected to fetch the next page, taking mine from 10 to
        // 12 rows.
        mineList.scrollToPosition(mineList.getAdapter().getItemCount() - 1);
        Wait.until(() -> rows(mineList) == 12);

        a.findViewById(R.id.nhp_rb_reporting_to_me_record).performClick();
        Wait.until(pushed::isShown);
        assertFalse(mine.isShown());
        // newest first: 1015, reported by 李强 to the signed-in on-site agent
        assertEquals("周敏", text(firstRow(pushedList), R.id.nhp_tv_client_name_one));
        assertEquals("经纪人：李强", text(firstRow(pushedList), R.id.nhp_tv_agent_name));

        // search: the host's record-search screen; what it returns filters both lists
        a.findViewById(R.id.lib_title_right_image).performClick();
        // The search opens for a result, so the request code is what routes the reply back.
        ShadowActivity.IntentForResult seek = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("agent.daojiale.com", seek.intent.getComponent().getPackageName());
        assertEquals("agent.daojiale.com.activity.my.newHouseReport.ReportRecordSeekActivity", seek.intent.getComponent().getClassName());
        assertEquals("yes", seek.intent.getStringExtra("byyj"));
        assertEquals(1004, seek.requestCode);
        // Reusing the started intent keeps request code 1004; a name fragment with empty phone and
        // agent id narrows each list to one row.
        shadowOf(a).receiveResult(seek.intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "孙").putExtra("phone", "").putExtra("agentId", ""));
        Wait.until(() -> rows(mineList) == 1 && rows(pushedList) == 1);
        // The counts can settle before the rows rebind, so the name is waited for on its own.
        Wait.until(() -> text(firstRow(pushedList), R.id.nhp_tv_client_name_one).equals("孙丽"));

        // a row opens the details
        firstRow(pushedList).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1013", details.getStringExtra("AUTO_ID"));

        // back to 我的报备: filtered too
        a.findViewById(R.id.nhp_rb_my_report_record).performClick();
        // The filter applied while pushed was showing must still hold after switching back.
        Wait.until(() -> mine.isShown() && !pushed.isShown());
        Wait.until(() -> text(firstRow(mineList), R.id.nhp_tv_client_name_one).equals("孙悦"));
        assertEquals(View.VISIBLE, firstRow(mineList).findViewById(R.id.nhp_tv_client_name_two).getVisibility());
    }
}
