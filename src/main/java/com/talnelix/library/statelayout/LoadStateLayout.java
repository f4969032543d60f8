package com.talnelix.library.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnelix.library.R;

/**
 * 加载状态布局：XML 里的子控件是内容，默认显示内容；
 * 加载中、出错、无数据时用状态视图盖住内容，点出错或无数据视图执行 setErrorAndEmptyAction 设置的重试
 */
public class LoadStateLayout extends FrameLayout {
    private FrameLayout mContentView;
    private View mStateView;
    private ProgressBar mPbProgress;
    private TextView mTvMessage;
    private boolean mActionEnabled;
    private OnClickListener mErrorAndEmptyAction;

    public LoadStateLayout(Context context) {
        super(context);
    }

    public LoadStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 里的子控件移进内容容器，切换状态时只隐藏容器，不动子控件自己的可见性
        mContentView = new FrameLayout(getContext());
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            mContentView.addView(child);
        }
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStateView = LayoutInflater.from(getContext()).inflate(R.layout.load_state_view, this, false);
        mPbProgress = mStateView.findViewById(R.id.lsl_pb_progress);
        mTvMessage = mStateView.findViewById(R.id.lsl_tv_message);
        mStateView.setOnClickListener(v -> {
            if (mActionEnabled && mErrorAndEmptyAction != null) {
                mErrorAndEmptyAction.onClick(v);
            }
        });
        mStateView.setVisibility(GONE);
        addView(mStateView);
    }

    public void showContentView() {
        mStateView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }

    public void showProgressView(String message) {
        showState(true, message, false);
    }

    public void showErrorView(String message) {
        showState(false, message, true);
    }

    public void showEmptyView(String message) {
        showState(false, message, true);
    }

    /**
     * 出错、无数据时点击状态视图执行的操作（一般是重新加载）
     */
    public void setErrorAndEmptyAction(OnClickListener action) {
        mErrorAndEmptyAction = action;
    }

    private void showState(boolean progress, String message, boolean actionEnabled) {
        mContentView.setVisibility(GONE);
        mPbProgress.setVisibility(progress ? VISIBLE : GONE);
        mTvMessage.setText(message);
        mActionEnabled = actionEnabled;
        mStateView.setVisibility(VISIBLE);
    }
}
