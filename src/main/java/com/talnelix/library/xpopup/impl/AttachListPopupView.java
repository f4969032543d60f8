/*
 * Lists strings under an anchor view, one TextView row each, and reports the tapped row's index
 * and text to an OnSelectListener. Rows are built in onCreate, which AttachPopupView.show calls
 * once after inflating the list layout, so the xpopup_ll_list container already exists.
 */
package com.talnelix.library.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.library.R;
import com.talnelix.library.xpopup.core.AttachPopupView;
import com.talnelix.library.xpopup.interfaces.OnSelectListener;

/**
 * 依附在控件下方的文字列表
 */
public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final OnSelectListener selectListener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_attach_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = findViewById(R.id.xpopup_ll_list);
        for (int i = 0; i < data.length; i++) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.xpopup_attach_list_item, list, false);
            item.setText(data[i]);
            // Each lambda needs its own copy of the index; the third row, for example, reports 2
            // and data[2].
            final int position = i;
            item.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                // The listener runs before this dismiss, and popupInfo must already be set here.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
            list.addView(item);
        }
    }
}
