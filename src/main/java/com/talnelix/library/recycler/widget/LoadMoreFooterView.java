package com.talnelix.library.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnelix.library.R;

/**
 * IRecyclerView 底部的加载更多视图
 */
public class LoadMoreFooterView extends FrameLayout {

    /**
     * GONE：还没有数据，不显示；LOADING：后面可能还有，滑到底部会加载下一页；THE_END：没有更多了
     */
    public enum Status {
        GONE, LOADING, THE_END
    }

    private Status mStatus;
    private ProgressBar mPbLoading;
    private TextView mTvLoadMore;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.irecyclerview_load_more_footer, this, true);
        mPbLoading = findViewById(R.id.irv_pb_load_more);
        mTvLoadMore = findViewById(R.id.irv_tv_load_more);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        switch (status) {
            case GONE:
                mPbLoading.setVisibility(View.GONE);
                mTvLoadMore.setVisibility(View.GONE);
                break;
            case LOADING:
                mPbLoading.setVisibility(View.VISIBLE);
                mTvLoadMore.setVisibility(View.VISIBLE);
                mTvLoadMore.setText("正在加载...");
                break;
            case THE_END:
                mPbLoading.setVisibility(View.GONE);
                mTvLoadMore.setVisibility(View.VISIBLE);
                mTvLoadMore.setText("没有更多了");
                break;
        }
    }

    public Status getStatus() {
        return mStatus;
    }
}
