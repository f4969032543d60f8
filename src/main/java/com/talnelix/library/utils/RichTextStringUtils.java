/*
 * Builds styled text segment by segment. Fields hold the pending segment's text and style, and
 * each append or create first flushes that segment into a SpannableStringBuilder with its spans,
 * then resets the style. Style setters therefore apply only to the segment most recently started.
 * create returns the shared builder itself, so further calls on the same Builder keep changing the
 * text it returned.
 */
package com.talnelix.library.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

/**
 * 富文本拼接：getBuilder 开始第一段，append 开始下一段，setXxx 作用于当前（最后一段）
 */
public class RichTextStringUtils {

    public static Builder getBuilder(CharSequence text, Context context) {
        return new Builder(text, context);
    }

    public static class Builder {
        private final Context context;
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int colorRes;
        private boolean bold;
        private int resourceId;

        private Builder(CharSequence text, Context context) {
            this.text = text;
            this.context = context;
        }

        /** 当前段的文字颜色（颜色资源 id） */
        public Builder setTextColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** 当前段加粗 */
        public Builder setBold() {
            this.bold = true;
            return this;
        }

        /** 当前段显示为图片（drawable/mipmap 资源 id） */
        public Builder setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public CharSequence create() {
            setSpan();
            return builder;
        }

        private void setSpan() {
            int start = builder.length();
            // Null text appends nothing, and its styles are still reset below.
            builder.append(text == null ? "" : text);
            int end = builder.length();
            // A styled segment must have at least one character, because SpannableStringBuilder
            // rejects zero-length EXCLUSIVE_EXCLUSIVE spans with IllegalArgumentException.
            if (colorRes != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended right after
                // it.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (resourceId != 0) {
                // ImageSpan draws the image in place of the segment's characters.
                builder.setSpan(new ImageSpan(context, resourceId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clearing the text means a second create, or create right after a flush, adds nothing
            // more.
            text = "";
            colorRes = 0;
            bold = false;
            resourceId = 0;
        }
    }
}
