/*
 * Stops a non-touch (fling) nested scroll once the app bar has already reached the end it is
 * moving toward. Both nested-scroll callbacks first run the stock handling, then compare the dy
 * against the bar's current offset and stop the scroll on the target view when the bar can go no
 * further.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    /**
     * CoordinatorLayout needs this constructor to create the behavior from a layout attribute.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the unconsumed part is checked here, so the fling is stopped only when the content
        // itself could not use the scroll.
        stopNestedScrollIfNeeded(dyUnconsumed, appBarLayout, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, appBarLayout, target, type);
    }

    /**
     * 停止滑动Appbar容易，导致后续滑动没效果的问题
     */
    private  void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Offset 0 means fully expanded and -getTotalScrollRange() means fully collapsed.
            // Example: with a range of 300 during a fling, offset -300 and dy 12 stops the scroll,
            // offset 0 and dy -12 stops it, and offset -150 lets it continue. Touch scrolls are
            // never stopped.
            final int currentOffset = getTopAndBottomOffset();
            //dy<0为向下滑动,并且AppbarLayout此时完全展开,现在滑动方向可能与Appbarlayout的展开方向是反的
            if ((dy < 0 && currentOffset == 0)
                    || (dy > 0 && currentOffset == -abl.getTotalScrollRange())) {//dy>0为向上滑动,AppbarLayout是完全折叠状态
                ViewCompat.stopNestedScroll(target, type);//阻止滑动
            }
        }
    }
}
