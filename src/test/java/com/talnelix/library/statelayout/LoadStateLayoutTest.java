/*
 * Checks LoadStateLayout in a themed AppCompatActivity, with a TextView added as an inflated XML
 * child would be. The progress, error and empty states share one message view. A click on its
 * parent runs the retry action only in the error and empty states.
 */
package com.talnelix.library.statelayout;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.talnelix.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoadStateLayoutTest {

    /** Content first; progress, error and empty cover it with their texts; only error and empty run the retry. */
    @Test
    public void switchesStatesAndRetriesFromErrorAndEmpty() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.talnelix.a6newhoueplug.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // as inflated from a layout: the XML child is the content
        LoadStateLayout layout = new LoadStateLayout(activity);
        TextView content = new TextView(activity);
        // The child is added before onFinishInflate, as inflation would do, so the layout takes it
        // as its content.
        layout.addView(content);
        layout.onFinishInflate();
        activity.setContentView(layout);
        // An array so the lambda can change the count while the local stays effectively final.
        int[] retries = {0};
        layout.setErrorAndEmptyAction(v -> retries[0]++);
        // One message view serves every state, so it is looked up once and read after each switch.
        View state = layout.findViewById(R.id.lsl_tv_message);

        assertEquals(true, content.isShown());

        layout.showProgressView("玩命加载中...");
        assertEquals(false, content.isShown());
        assertEquals("玩命加载中...", ((TextView) state).getText().toString());
        assertEquals(true, layout.findViewById(R.id.lsl_pb_progress).isShown());
        ((View) state.getParent()).performClick();
        // A click while progress shows must not retry.
        assertEquals(0, retries[0]);

        layout.showErrorView("访问异常");
        assertEquals("访问异常", ((TextView) state).getText().toString());
        // The error state hides the progress spinner that the progress state showed.
        assertEquals(false, layout.findViewById(R.id.lsl_pb_progress).isShown());
        ((View) state.getParent()).performClick();
        assertEquals(1, retries[0]);

        layout.showEmptyView("暂无数据");
        assertEquals(false, content.isShown());
        ((View) state.getParent()).performClick();
        assertEquals(2, retries[0]);

        layout.showContentView();
        assertEquals(true, content.isShown());
        // Back to content, the message view is hidden again.
        assertEquals(false, state.isShown());
    }
}
