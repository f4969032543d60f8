package com.talnelix.library.loadiamge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载图片的 ImageView：先链式设置 error / skipMemoryCache / diskCacheStrategy，再 load。
 * 地址可以是网址或本地文件路径；加载中显示占位图，失败（包括空地址）显示 error 图。
 */
@SuppressLint("AppCompatCustomView")
public class GlideImageView extends ImageView {
    private int mErrorResId;
    private boolean mSkipMemoryCache;
    private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlideImageView error(int resId) {
        mErrorResId = resId;
        return this;
    }

    public GlideImageView skipMemoryCache(boolean skip) {
        mSkipMemoryCache = skip;
        return this;
    }

    public GlideImageView diskCacheStrategy(DiskCacheStrategy strategy) {
        mDiskCacheStrategy = strategy;
        return this;
    }

    public void load(String url, int placeholderResId) {
        load(url, placeholderResId, 0);
    }

    /**
     * @param radius 圆角半径（px），0 为不切圆角
     */
    public void load(String url, int placeholderResId, int radius) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .error(mErrorResId)
                .skipMemoryCache(mSkipMemoryCache)
                .diskCacheStrategy(mDiskCacheStrategy);
        if (radius > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(radius));
        }
        Glide.with(getContext()).load(url).apply(options).into(this);
    }
}
