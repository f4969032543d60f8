/*
 * Shows the group tabs of the new-house list popup in a RecyclerView, one text row per PropModel
 * showing its prop name. The base adapter holds the data and calls convert for each row.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.content.Context;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.PropModel;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * 新房列表 分组tab
 */
public class NewHouseListPopupViewAdpater extends CommonRecycleViewAdapter<PropModel> {

    private Context context;

    public NewHouseListPopupViewAdpater(Context context) {
        super(context,R.layout.nhp_item_new_house_list_pop);
        this.context=context;
    }

    @Override
    public void convert(ViewHolderHelper helper, PropModel bean) {
        helper.setText(R.id.tv_text, bean.getPropName());
    }
}
