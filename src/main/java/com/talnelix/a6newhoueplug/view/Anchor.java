/*
 * Links a tab bar to sections of a scroll view in both directions. Selecting a tab in either
 * TabLayout mirrors it to the other and scrolls the matching anchor just below the tab bar; a hand
 * scroll selects the tab of the last anchor that has passed that line. isSyncing stops mirrored
 * selections from scrolling again, and isTabClick blocks scroll-driven selection during a
 * tab-driven scroll until the next touch-down.
 */
package com.talnelix.a6newhoueplug.view;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.talnelix.library.utils.DisplayUtil;

import java.util.List;

/**
 * 锚点定位：标签和页面中的段落（anchors，与标签一一对应）联动。
 * holderTab 在滚动内容里随页面滚动；滚到顶部（realTab 的位置）后显示固定在顶部的 realTab。
 * 点标签把对应段落滚到标签栏下方；手动滚动时选中当前所在段落的标签。两个标签栏的选中项保持一致。
 */
public class Anchor {
    private final TabLayout holderTab;
    private final TabLayout realTab;
    private final ObservableScrollView scrollView;
    private final List<View> anchors;
    /** realTab 顶部离滚动视图顶部的距离（px） */
    private final int topOffset;
    /** 标签栏高度（px），段落滚到它下方 */
    private final int tabHeight;
    /** 正在因点标签而滚动，不按滚动位置改选标签 */
    private boolean isTabClick;
    /**
     * True while Anchor itself selects tabs, so TabListener neither mirrors nor scrolls.
     */
    private boolean isSyncing;
    /**
     * Index of the anchor last selected by scroll or tab; starts at 0.
     */
    private int lastPos;

    /**
     * @param top       realTab 顶部离滚动视图顶部的距离（dp）
     * @param tabHeight 标签栏高度（dp）
     */
    public Anchor(TabLayout holderTab, TabLayout realTab, ObservableScrollView scrollView, List<View> anchors,
                  Activity activity, float top, float tabHeight) {
        this.holderTab = holderTab;
        this.realTab = realTab;
        this.scrollView = scrollView;
        this.anchors = anchors;
        this.topOffset = DisplayUtil.dip2px(activity, top);
        this.tabHeight = DisplayUtil.dip2px(activity, tabHeight);
        // Hidden at first; onScroll shows it once holderTab reaches the top.
        realTab.setVisibility(View.INVISIBLE);
        holderTab.addOnTabSelectedListener(new TabListener(realTab));
        realTab.addOnTabSelectedListener(new TabListener(holderTab));
        // A touch-down means a hand scroll, so tab-driven mode ends; returning false leaves the
        // event to the ScrollView.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTabClick = false;
            }
            return false;
        });
        scrollView.setOnScrollChangedListener((view, x, y, oldx, oldy) -> onScroll(y));
    }

    private void onScroll(int scrollY) {
        // With holderTab at 500 and topOffset 100, realTab shows from scrollY 400; this runs even
        // during a tab-driven scroll.
        realTab.setVisibility(scrollY + topOffset >= topInScroll(holderTab) ? View.VISIBLE : View.INVISIBLE);
        if (isTabClick) {
            return;
        }
        // Picks the last anchor whose top has reached the line, so anchors must be in
        // top-to-bottom order; with topOffset 100, tabHeight 50 and tops 0, 600, 1200, scrollY 500
        // gives 650 and index 1.
        int pos = 0;
        for (int i = 0; i < anchors.size(); i++) {
            if (scrollY + topOffset + tabHeight >= topInScroll(anchors.get(i))) {
                pos = i;
            }
        }
        if (pos != lastPos) {
            lastPos = pos;
            isSyncing = true;
            // getTabAt returns null past the tab count, so each bar needs as many tabs as anchors.
            holderTab.getTabAt(pos).select();
            realTab.getTabAt(pos).select();
            isSyncing = false;
        }
    }

    private void scrollToAnchor(int pos) {
        // Set before scrolling so the scroll callbacks this causes do not reselect tabs.
        isTabClick = true;
        lastPos = pos;
        // Puts the anchor on the same line onScroll tests; ScrollView clamps out-of-range targets.
        scrollView.scrollTo(0, topInScroll(anchors.get(pos)) - topOffset - tabHeight);
    }

    /** 控件在滚动内容中的上边位置 */
    private int topInScroll(View view) {
        // Sums getTop up the parents until scrollView, giving the offset in the scroll content
        // whatever the current scroll; views must already be laid out.
        int top = 0;
        while (view != null && view != scrollView) {
            top += view.getTop();
            view = (View) view.getParent();
        }
        return top;
    }

    private class TabListener implements TabLayout.OnTabSelectedListener {
        private final TabLayout other;

        TabListener(TabLayout other) {
            this.other = other;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (isSyncing) {
                return;
            }
            // Mirrors the tap into the other bar, then scrolls after isSyncing is cleared.
            isSyncing = true;
            other.getTabAt(tab.getPosition()).select();
            isSyncing = false;
            scrollToAnchor(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the selected tab again scrolls back to its anchor.
            if (!isSyncing) {
                scrollToAnchor(tab.getPosition());
            }
        }
    }
}
