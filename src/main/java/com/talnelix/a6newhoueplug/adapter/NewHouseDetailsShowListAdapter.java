/*
 * Shows key/value models as single rich-text rows, with each row's value appended after its key.
 * The list is supplied later through setmList, which swaps the reference and redraws. Until then
 * the adapter reports zero rows.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.PublicShowListModel;
import com.talnelix.library.utils.RichTextStringUtils;

import java.util.List;

public class NewHouseDetailsShowListAdapter extends BaseAdapter {
    private Activity activity;
    private List<PublicShowListModel> mList;

    public NewHouseDetailsShowListAdapter(Activity context) {
        activity = context;
    }

    public void setmList(List<PublicShowListModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to its view before setmList
        // is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row view is reused as-is; only a null one triggers inflation.
            view = LayoutInflater.from(activity).inflate(R.layout.nhp_item_show_list, null);
        }
        TextView tvNhlContent = view.findViewById(R.id.nhp_tv_content);
        PublicShowListModel model = mList.get(position);

        // The builder starts from the key text, appends the value, and applies gray_68 through
        // setTextColor before create() returns the combined text set on the row.
        CharSequence charSequence = RichTextStringUtils.getBuilder(model.getKey(), activity)
                .append(model.getValue()).setTextColor(R.color.gray_68).create();

        tvNhlContent.setText(charSequence);
        return view;
    }
}
