/*
 * A carousel: a ViewPager fills the frame, and a row of dots at the bottom centre marks the
 * selected page. setPages replaces the data, adapter and dots together, and a page change listener
 * keeps the dots in step however the page changes. start() schedules a runnable that moves to the
 * next page, wraps to the first, and reschedules itself while looping is allowed and there are at
 * least two pages. setCanLoop(false) and detaching from the window remove it.
 */
package com.talnelix.library.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnelix.library.banner.holder.BannerHolderCreator;
import com.talnelix.library.banner.holder.BannerViewHolder;
import com.talnelix.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 显示 setPages 的每一项，底部圆点指示当前页。
 * 可循环时 start() 之后每隔 3 秒自动翻到下一页（最后一页之后回到第一页）。
 */
public class BannerView<T> extends FrameLayout {
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long LOOP_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    /**
     * Empty before setPages, so counts read 0; setPages keeps the caller's list itself.
     */
    private List<T> mData = new ArrayList<>();
    private boolean mCanLoop = true;
    private BannerPageClickListener mBannerPageClickListener;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on each tick, so disabling looping or dropping below two pages ends the
            // chain without rescheduling.
            if (mCanLoop && mData.size() > 1) {
                // Wraps by modulo; with 3 pages the order is 0, 1, 2, 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
                postDelayed(this, LOOP_DELAY);
            }
        }
    };

    /**
     * 页面点击
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Padding around the dot row is twice a dot's size, about 12 dp.
        int padding = dotSize() * 2;
        mIndicatorContainer.setPadding(padding, padding, padding, padding);
        addView(mIndicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, by swipe, code or auto-advance, repaints the dots.
                updateIndicator(position);
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        // Turning looping back on does not restart it; start() must be called again.
        if (!canLoop) {
            removeCallbacks(mLoopRunnable);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    /**
     * 设置页面数据；每一页用 creator 新建一个 BannerViewHolder
     */
    public void setPages(List<T> data, BannerHolderCreator<? extends BannerViewHolder<T>> creator) {
        // A null list becomes empty, giving no pages and no dots.
        mData = data == null ? new ArrayList<>() : data;
        // A new adapter makes the ViewPager rebuild every page from the new data.
        mViewPager.setAdapter(new BannerPagerAdapter(creator));
        mIndicatorContainer.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize(), dotSize());
            // Half a dot of margin on each side puts neighbouring dots one dot size apart.
            lp.leftMargin = lp.rightMargin = dotSize() / 2;
            mIndicatorContainer.addView(dot, lp);
        }
        updateIndicator(0);
    }

    /**
     * 可循环时开始自动翻页
     */
    public void start() {
        // Clears any pending tick first so repeated calls never stack runnables.
        removeCallbacks(mLoopRunnable);
        if (mCanLoop) {
            // With fewer than two pages the first tick does nothing and the chain stops.
            postDelayed(mLoopRunnable, LOOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick so nothing keeps posting on a detached view.
        removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            // A new oval is built for each dot on every update: white for the current page, grey
            // for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            mIndicatorContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dotSize() {
        return DisplayUtil.dip2px(getContext(), 6);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private final BannerHolderCreator<? extends BannerViewHolder<T>> mCreator;

        BannerPagerAdapter(BannerHolderCreator<? extends BannerViewHolder<T>> creator) {
            mCreator = creator;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new holder and view; nothing is recycled.
            BannerViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mData.get(position));
            // Reports this page's position; the listener field is read at click time, so one set
            // later still applies.
            view.setOnClickListener(v -> {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
