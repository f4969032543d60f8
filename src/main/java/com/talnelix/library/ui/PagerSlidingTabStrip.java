/*
 * Builds one clickable text tab per ViewPager page inside a horizontal LinearLayout, colours the
 * selected tab, and draws an underline indicator that slides between tabs as pages scroll.
 * setViewPager has to run first: it stores the pager, registers a page listener and builds the
 * tabs from the adapter's page titles. The scroll callback stores the current position and offset,
 * which scrollToTab and onDraw both read, and the selection callback restyles the tabs. Tabs are
 * rebuilt only inside setViewPager.
 */
package com.talnelix.library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.library.R;

/**
 * ViewPager 的标签栏：每页一个标签（页面标题），点击标签切页，当前页标签变色，下方指示线跟随翻页滑动。
 * 标签放得下时平分宽度，放不下时可横向滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower, so
        // their weights can share the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, and without this line the indicator would never be
        // painted.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.pst_indicator_height);
        mTabPadding = getResources().getDimensionPixelSize(R.dimen.pst_tab_padding);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Seeds the position so the indicator sits under the current tab before any scroll event
        // arrives; the offset starts at 0.
        mCurrentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                // positionOffset runs from 0 to 1 while the pager moves from position toward
                // position + 1.
                scrollToTab(position, positionOffset);
                // Triggers onDraw so the indicator follows the new offset.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // A null adapter yields zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // 按内容宽度、权重 1：放得下时平分剩余宽度（fillViewport），放不下时横向滚动
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Colours the initial selection here, because onPageSelected fires only on later page
        // changes.
        updateTabStyles(mPager.getCurrentItem());
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged is the only place that adds children,
            // and it adds only TextViews.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == selected ? R.color.colorPrimary : R.color.text_black));
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip, shifted by the part of its width already scrolled: tab
            // left 300, width 200, offset 0.5, strip width 600 gives 300 + 100 - 200 = 200.
            // HorizontalScrollView clamps values that fall outside the scroll range.
            scrollTo(tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, for example before any tabs exist.
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (next != null && mCurrentPositionOffset > 0f) {
            // Moves each edge linearly toward the next tab: left 0, next left 200 and offset 0.25
            // give 50.
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        // A bar mIndicatorHeight pixels tall along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
