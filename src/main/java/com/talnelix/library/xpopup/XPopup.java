/*
 * A fluent Builder collects options in one PopupInfo and gives that same object to the list popup
 * it creates. Set the options before asAttachList, because it ends the chain by returning the
 * popup instead of the builder.
 */
package com.talnelix.library.xpopup;

import android.content.Context;
import android.view.View;

import com.talnelix.library.xpopup.core.PopupInfo;
import com.talnelix.library.xpopup.impl.AttachListPopupView;
import com.talnelix.library.xpopup.interfaces.OnSelectListener;

/**
 * 弹窗入口：new XPopup.Builder(context).atView(v).asAttachList(...).show()
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** 是否使背后变暗，默认 true */
        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** 弹窗依附的控件 */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /**
         * 文字列表弹窗
         *
         * @param iconIds 每项的图标，不显示，传 null
         */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            AttachListPopupView popupView = new AttachListPopupView(context, data, iconIds, selectListener);
            // The popup gets the builder's own PopupInfo object, not a copy, so options set on
            // this Builder afterwards still reach the popup.
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
