/*
 * Renders the right-hand list of plain strings, each row showing its string. A row is highlighted
 * when its string equals the value stored through setIsChecked. It uses the same name-matching
 * selection as the left area list, but unselected rows get a white background and black text.
 * setIsChecked does not refresh the list itself.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * 区域板块适配器
 */
public class AreaRightAdapter extends CommonRecycleViewAdapter<String> {
    private Activity activity;
    /**
     * Currently selected string. It is empty by default, so a non-empty row is not highlighted
     * until the caller sets it.
     */
    private String isChecked = "";

    public AreaRightAdapter(Activity activity) {
        super(activity, R.layout.item_area_right_list);
        this.activity = activity;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void convert(ViewHolderHelper helper, String bean) {
        LinearLayout itemLayout = (LinearLayout) helper.getView(R.id.ll_area_item);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setText(bean);

        // Both branches set background and text colour, so a recycled row never keeps the previous
        // item's highlight.
        if (TextUtils.equals(isChecked, bean)) {
            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue1_00b8ee));
            tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tvTitle.setTextColor(activity.getResources().getColor(R.color.text_black));
        }
    }
}
