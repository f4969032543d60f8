/*
 * A TextView subclass whose three constructors pass their arguments straight to TextView and add
 * no behaviour of their own; the lint suppression permits extending the non-AppCompat class.
 */
package com.talnelix.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 代替图标显示文字的 TextView，不另设字体
 */
@SuppressLint("AppCompatCustomView")
public class TextImageView extends TextView {
    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
