/*
 * A Button subclass whose three constructors pass their arguments straight to Button, so it
 * behaves like the platform button; the lint suppression permits extending the non-AppCompat
 * class.
 */
package com.talnelix.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 项目统一使用的按钮
 */
@SuppressLint("AppCompatCustomView")
public class ExtButton extends Button {
    public ExtButton(Context context) {
        super(context);
    }

    public ExtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
