/*
 * Renders the left-hand list of area districts, one row per PublickAreaDistrictsModel, labelled
 * with its parent name. The caller stores the selected parent name through setIsChecked. Each row
 * compares its own parent name with that value and paints itself highlighted or plain.
 * setIsChecked does not refresh the list, so a new selection appears only on rows rebound
 * afterwards.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * 区域板块适配器
 *
 */
public class AreaListAdapter extends CommonRecycleViewAdapter<PublickAreaDistrictsModel> {
    private Activity activity;
    /**
     * Parent name of the selected row. It starts empty, so a district with a non-empty parent name
     * is not highlighted until a selection is set.
     */
    private String isChecked = "";

    public AreaListAdapter(Activity activity) {
        super(activity, R.layout.item_area_left_list);
        this.activity = activity;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void convert(ViewHolderHelper helper, PublickAreaDistrictsModel bean) {
        LinearLayout itemLayout = (LinearLayout) helper.getView(R.id.ll_area_item);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        // Sets the default text colour first; the branch below sets it again for both cases.
        tvTitle.setTextColor(activity.getResources().getColor(R.color.gray_68));
        tvTitle.setText(bean.getParentName());

        // Selection matches by name, so every district sharing the selected parent name is
        // highlighted.
        if (TextUtils.equals(isChecked, bean.getParentName())) {
            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue1_00b8ee));
            tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_f5));
            tvTitle.setTextColor(activity.getResources().getColor(R.color.gray_68));
        }
    }
}
