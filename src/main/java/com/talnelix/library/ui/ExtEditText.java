/*
 * An EditText subclass whose three constructors pass their arguments straight to EditText, so it
 * behaves like the platform input field; the lint suppression permits extending the non-AppCompat
 * class.
 */
package com.talnelix.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 项目统一使用的输入框
 */
@SuppressLint("AppCompatCustomView")
public class ExtEditText extends EditText {
    public ExtEditText(Context context) {
        super(context);
    }

    public ExtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
