package com.talnelix.library.recycler.universaladapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击。data 是被点的那一项数据；position 是 RecyclerView 中的位置，
 * 在 IRecyclerView 里比数据下标多 2（刷新头和头部容器两行）
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
