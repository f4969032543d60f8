/*
 * A NumberPicker that restyles its inner text field as it is attached: EditText children get the
 * text_black colour and a 15 sp size, so pickers match without styling each one by hand.
 */
package com.talnelix.a6newhoueplug.view.area;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.talnelix.a6newhoueplug.R;

/**
 * 地区选择用的滚轮：统一滚轮文字的颜色和大小
 */
public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is attached first and styled after; only EditText children change, and any
        // other child is left as it is. Styling happens as each child is added, so no separate
        // call is needed once the picker is built.
        super.addView(child, index, params);
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }
}
