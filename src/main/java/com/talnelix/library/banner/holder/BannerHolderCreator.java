package com.talnelix.library.banner.holder;

/**
 * 为 BannerView 的每一页创建一个 BannerViewHolder
 */
public interface BannerHolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
