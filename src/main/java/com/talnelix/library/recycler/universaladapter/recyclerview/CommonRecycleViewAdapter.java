package com.talnelix.library.recycler.universaladapter.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talnelix.library.recycler.animation.ScaleInAnimation;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：一种布局，子类在 convert 中绑定一项数据
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    private static final int ANIMATION_DURATION = 300;

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;
    private ScaleInAnimation mLoadAnimation;
    private int mLastAnimatedPosition = -1;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper helper, int position) {
        final T item = mDatas.get(position);
        // 整行点击先设置，convert 里给行内控件设置的点击会覆盖它
        helper.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, helper.getAdapterPosition());
            }
        });
        helper.itemView.setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, helper.getAdapterPosition()));
        convert(helper, item);
        if (mLoadAnimation != null && position > mLastAnimatedPosition) {
            for (Animator anim : mLoadAnimation.getAnimators(helper.itemView)) {
                anim.setDuration(ANIMATION_DURATION).start();
            }
            mLastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public List<T> getAll() {
        return mDatas;
    }

    public void addAll(List<T> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 列表项第一次出现时播放动画
     */
    public void openLoadAnimation(ScaleInAnimation animation) {
        mLoadAnimation = animation;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
