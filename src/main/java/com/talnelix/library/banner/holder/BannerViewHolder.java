/*
 * Contract for one banner page: BannerView calls createView first, then onBind with that page's
 * position and data.
 */
package com.talnelix.library.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * BannerView 的一页：createView 创建页面视图，onBind 填入这一页的数据
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
