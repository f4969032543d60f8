/*
 * Puts an IRecyclerView in a themed AppCompatActivity, with a one-text-row adapter and counters
 * for load-more and refresh. page() feeds rows and the footer status as the screens do.
 * scrollToEnd() imitates the user scrolling down. Each change is followed by a hand-made 400x300
 * measure and layout before the next assertion. The tests check that load-more fires once per page
 * until THE_END, that a pull refreshes once and the header then closes, and that click positions
 * count the header rows.
 */
package com.talnelix.library.recycler;

import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelix.library.R;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.library.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** IRecyclerView paging and refresh, and CommonRecycleViewAdapter binding and click positions inside it. */
@RunWith(RobolectricTestRunner.class)
public class IRecyclerViewTest {
    private IRecyclerView rv;
    private CommonRecycleViewAdapter<String> adapter;
    /**
     * Compared with exact counts, so a listener firing twice for the same page shows up as a
     * failure.
     */
    private int loadMoreCalls;
    private int refreshCalls;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() creates it, so it is already in place
        // when views are inflated.
        controller.get().setTheme(com.talnelix.a6newhoueplug.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        rv = new IRecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonRecycleViewAdapter<String>(activity, R.layout.xpopup_attach_list_item) {
            @Override
            public void convert(ViewHolderHelper helper, String item) {
                helper.setText(R.id.xpopup_tv_text, item);
            }
        };
        rv.setAdapter(adapter);
        // as the screens do: show LOADING at once and ask the manager for the next page
        rv.setOnLoadMoreListener(view -> {
            // Setting LOADING here marks the page as requested. The load-more test expects no
            // second call from scrolling until page() delivers the rows.
            rv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            loadMoreCalls++;
        });
        rv.setOnRefreshListener(() -> refreshCalls++);
        // A fixed height of 300 means a first page of ten rows leaves the footer out of sight, as
        // the first assertion expects.
        activity.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        layout();
    }

    /**
     * Lays the list out by hand at a fixed 400x300, so added rows and scroll positions take effect
     * before the next assertion reads the counters or views.
     */
    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 300);
    }

    /** A page arrives as onGetPageFinish hands it over: rows added, then the footer status for the page size. */
    private void page(int first, int count, int pageSize) {
        List<String> rows = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            rows.add("row " + i);
        }
        adapter.addAll(rows);
        // Example: 10 rows with a page size of 10 leave LOADING, so more may follow; 3 rows with a
        // page size of 10 give THE_END, after which scrolling must not ask again.
        rv.setLoadMoreStatus(count >= pageSize ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
        layout();
    }

    private void scrollToEnd() {
        // Uses the list's own adapter rather than the data adapter, because its positions include
        // the header rows (see the click test) and so reach the true end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout();
    }

    @Test
    public void loadMoreFiresOncePerPageAndNotAfterTheEnd() {
        page(0, 10, 10);
        assertEquals(0, loadMoreCalls);          // the footer is not in sight yet

        scrollToEnd();
        assertEquals(1, loadMoreCalls);
        // Scrolling away and back while the requested page has not arrived must not raise the
        // count.
        rv.scrollToPosition(0);
        layout();
        scrollToEnd();
        assertEquals(1, loadMoreCalls);          // that page is still on its way

        // A full second page makes the end reachable again, so the next scroll fires the second
        // request.
        page(10, 10, 10);
        scrollToEnd();
        assertEquals(2, loadMoreCalls);

        // 3 rows after 10 and 10 give 23 in all, and the status becomes THE_END.
        page(20, 3, 10);                         // a short page is the last one
        scrollToEnd();
        rv.scrollToPosition(0);
        layout();
        scrollToEnd();
        assertEquals(2, loadMoreCalls);
        assertEquals(23, adapter.getItemCount());
    }

    @Test
    public void pullingDownRefreshesOnceAndSetRefreshingFalseClosesTheHeader() {
        page(0, 10, 10);
        // Layout position 0 is the refresh header; its layout height is what opens and closes.
        View header = rv.getLayoutManager().findViewByPosition(0);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty move events drag from y=30 to y=410, 400 pixels below the down point at y=10.
        for (int y = 30; y <= 410; y += 20) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
        // One refresh for the whole gesture, not one per move event.
        assertEquals(1, refreshCalls);
        // After release the header stays open at its resource height while refreshing.
        assertEquals(rv.getResources().getDimensionPixelSize(R.dimen.irv_refresh_header_height), header.getLayoutParams().height);

        // Closing the header by code must not call the refresh listener again.
        rv.setRefreshing(false);
        assertEquals(0, header.getLayoutParams().height);
        assertEquals(1, refreshCalls);
    }

    @Test
    public void rowsAreBoundAndClicksReportTheirItemAtTheirPositionInTheList() {
        // Three rows, fewer than the page size, so the footer shows THE_END.
        page(0, 3, 10);
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String data, int position) {
                clicked.add(data);
                clicked.add(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String data, int position) {
                return false;
            }
        });

        // two header rows come first, so row 1 of the data is row 3 of the list
        View row = rv.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("row 1", ((TextView) row).getText().toString());
        row.performClick();
        assertEquals("row 1", clicked.get(0));
        // The click reports the list position 3, not the data index 1.
        assertEquals(3, clicked.get(1));
        // Subtracting the two header rows maps the reported position back to the same data object.
        assertSame(clicked.get(0), adapter.get((Integer) clicked.get(1) - 2));
    }
}
