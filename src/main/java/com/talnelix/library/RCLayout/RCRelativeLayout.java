/*
 * A RelativeLayout that clips what its children draw to a rounded rectangle the size of the view,
 * with the radius in px set through setRadius; 0 or less draws without clipping.
 */
package com.talnelix.library.RCLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角 RelativeLayout：按 setRadius 的半径（px）把子控件裁成圆角矩形
 */
public class RCRelativeLayout extends RelativeLayout {
    /**
     * Reused on every draw so dispatchDraw allocates nothing.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        // invalidate makes the new radius show on the next draw.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Bounds are read on each draw, so size changes need no extra handling.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restoreToCount keep the clip from reaching later drawing on this canvas; only
        // children are clipped, since the layout's background is drawn before dispatchDraw.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
