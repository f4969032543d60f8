/*
 * A TextView subclass whose three constructors pass their arguments straight to TextView, so it
 * behaves like the platform text view; the lint suppression permits extending the non-AppCompat
 * class.
 */
package com.talnelix.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 项目统一使用的文字控件
 */
@SuppressLint("AppCompatCustomView")
public class ExtTextView extends TextView {
    public ExtTextView(Context context) {
        super(context);
    }

    public ExtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
