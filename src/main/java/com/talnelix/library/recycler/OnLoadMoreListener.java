package com.talnelix.library.recycler;

import android.view.View;

/**
 * 加载更多：滑到底部、底部状态为 LOADING 时回调一次，参数是底部的加载更多视图
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
