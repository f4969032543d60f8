/*
 * Draws a TextView's top compound drawable and its text as one block, centred vertically in the
 * view, by shifting the canvas down before the normal drawing runs.
 */
package com.talnelix.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DrawableTopCenterTextView extends TextView {
    public DrawableTopCenterTextView(Context context) {
        super(context);
    }

    public DrawableTopCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTopCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 顺序为left、top、right、bottom，top的是drawable[1]
        Drawable topDrawable = getCompoundDrawables()[1];
        if (null != topDrawable) {
            int drawableHeight = topDrawable.getIntrinsicHeight();// 获取高度
            int drawablePadding = getCompoundDrawablePadding();// 获取图文间隙
            // 获取文本高度
            Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
            // The block height is the drawable plus the gap plus one text line. With a view 100
            // high, a 40 drawable, 8 padding and 20 of text, the block is 68 and the canvas moves
            // down (100 - 68) / 2 = 16.
            int bodyHeight = drawableHeight + drawablePadding
                    + (fontMetricsInt.descent - fontMetricsInt.ascent);
            // 画布移动
            canvas.save();
            // x=0,y=使内容垂直居中的偏移
            canvas.translate(0, (getHeight() - bodyHeight) / 2);
        }
        super.onDraw(canvas);
        // This restore pairs with the save above, which happens only when a top drawable exists.
        if (null != topDrawable) {
            canvas.restore();
        }
    }
}
