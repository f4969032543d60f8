/*
 * Shows a subclass's layout as a drop-down PopupWindow below popupInfo.atView. The first show
 * inflates the getImplLayoutId layout into this FrameLayout and then calls onCreate, so subclasses
 * can find their views there. Later shows reuse that content and only build a new window. dismiss
 * closes the latest window and does nothing before the first show.
 */
package com.talnelix.library.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 依附在某个控件下方的弹窗（PopupWindow）。子类给出 getImplLayoutId，在 onCreate 里找控件；
 * 第一次 show 时依次调用 initPopupContent（加载布局）和 onCreate。
 */
public abstract class AttachPopupView extends FrameLayout {
    /**
     * Must be set, with atView, before show is called; subclasses read it too, as
     * AttachListPopupView reads autoDismiss.
     */
    public PopupInfo popupInfo;
    protected int defaultOffsetX = 0;
    protected int defaultOffsetY = 0;
    private PopupWindow mPopupWindow;
    /**
     * Keeps repeated show calls from inflating the layout and running onCreate a second time.
     */
    private boolean mCreated;

    public AttachPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    protected void onCreate() {
    }

    public AttachPopupView show() {
        if (!mCreated) {
            mCreated = true;
            initPopupContent();
            onCreate();
        }
        // A new focusable, wrap-content window is built on every show; dismiss only reaches the
        // latest one.
        mPopupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A set background together with setOutsideTouchable lets a touch outside the window close
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(popupInfo.atView, defaultOffsetX, defaultOffsetY);
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
