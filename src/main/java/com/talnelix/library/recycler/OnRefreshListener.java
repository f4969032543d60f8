package com.talnelix.library.recycler;

/**
 * 下拉刷新：列表被拉下并松手（或 setRefreshing(true)）时回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
