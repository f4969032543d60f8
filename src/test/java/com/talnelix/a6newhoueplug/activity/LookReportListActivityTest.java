package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.library.recycler.IRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 查看报备 (five tabs of list-second for one user) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LookReportListActivityTest {

    /** The view of a tab; null while it has none. */
    static View page(ViewPager pager, int tab) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static IRecyclerView list(ViewPager pager, int tab) {
        View page = page(pager, tab);
        return page == null ? null : (IRecyclerView) page.findViewById(R.id.irv_my_report_list);
    }

    /** Rows shown (the list adds 2 header rows and a footer). */
    static int rows(IRecyclerView list) {
        return list.getAdapter().getItemCount() - 3;
    }

    /** The building of each laid-out row, top to bottom. */
    static String titles(IRecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.nhp_tv_title);
            if (t != null) s.append(t.getText()).append(' ');
        }
        return s.toString().trim();
    }

    /** The first laid-out row's card. */
    static View firstRow(IRecyclerView list) {
        for (int i = 0; ; i++) {
            View card = list.getChildAt(i).findViewById(R.id.nhp_report_list_item);
            if (card != null) return card;
        }
    }

    @Test
    public void tabsPageSearchAndOpenTheDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookReportListActivity.class)
                .putExtra("STAFF_TYPE", 0).putExtra("USER_ID", "501");
        LookReportListActivity a = Robolectric.buildActivity(LookReportListActivity.class, intent).setup().get();
        assertEquals("我的报备", ((TextView) a.findViewById(R.id.lib_title_text)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.nhp_iv_message).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_report_message).getVisibility());
        ViewPager pager = a.findViewById(R.id.vp_report);

        // 全部: the user's 12 reports, 10 then 2 more at the bottom; 待处理 (step 2) beside it: 3
        IRecyclerView all = list(pager, 0);
        Wait.until(() -> rows(all) == 10 && list(pager, 1) != null && rows(list(pager, 1)) == 3);
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        Wait.until(() -> rows(all) == 12);
        // 争议 (step 4), then 成交 (step 17); the first tab keeps its pages meanwhile
        pager.setCurrentItem(3);
        Wait.until(() -> list(pager, 3) != null && rows(list(pager, 3)) == 3);
        pager.setCurrentItem(4);
        Wait.until(() -> list(pager, 4) != null && rows(list(pager, 4)) == 2);
        assertEquals("海景湾 阳光花园", titles(list(pager, 4)));
        pager.setCurrentItem(0);
        Wait.until(() -> list(pager, 0) != null && list(pager, 0).getChildCount() > 0);
        assertEquals(12, rows(list(pager, 0)));

        // search: the filter screen gets the current filter; its result filters every tab
        a.findViewById(R.id.nhp_iv_search).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ReportFiltrateActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(1001, filter.requestCode);
        assertEquals("", filter.intent.getStringExtra("KEYWORD"));
        shadowOf(a).receiveResult(filter.intent, Activity.RESULT_OK, new Intent().putExtra("KEYWORD", "孙"));
        Wait.until(() -> rows(list(pager, 0)) == 1 && rows(list(pager, 1)) == 0);
        Wait.until(() -> titles(list(pager, 0)).equals("阳光花园"));
        assertEquals("暂无数据", ((TextView) page(pager, 1).findViewById(R.id.lsl_tv_message)).getText().toString());

        // a row opens the details (no TYPE: no WeChat button there)
        firstRow(list(pager, 0)).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1005", details.getStringExtra("AUTO_ID"));
        assertFalse(details.hasExtra("TYPE"));
    }
}
