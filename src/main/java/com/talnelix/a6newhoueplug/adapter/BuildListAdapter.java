/*
 * Lists building names and reports a tapped name to an optional SelectUtils callback. The callback
 * field is read at click time, so setSelectUtils can be called before or after data is bound.
 * removeData empties the list and redraws it.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.house.BuildListModel;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.ArrayList;

public class BuildListAdapter extends CommonRecycleViewAdapter<BuildListModel> {
    private Activity activity;
    /**
     * Optional click receiver; taps are ignored while it is null.
     */
    private SelectUtils selectUtils;

    public BuildListAdapter(Activity activity) {
        super(activity, R.layout.nhp_item_build_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final BuildListModel bean) {
        TextView tvItemName = (TextView) helper.getView(R.id.nhp_tv_name);
        tvItemName.setText(bean.getBuildname());

        // Attaches a new listener on every bind, so a recycled row always reports the building
        // name of its current item.
        tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectUtils != null) {
                    selectUtils.getData(bean.getBuildname());
                }
            }
        });
    }

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }

    public void removeData() {
        // Replaces the inherited data list with a new empty one instead of clearing the old list
        // in place, then redraws so no rows remain.
        mDatas = new ArrayList<>();
        notifyDataSetChanged();
    }
}
