/*
 * Feeds a ListView rows of key and value pairs taken from a PublicShowListModel list supplied
 * through setmList. Each row is one text view holding the key and the value, joined by a
 * full-width space and built with the library's rich-text builder using color gray_66.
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

public class NewHouseDetailsShowAdapter extends BaseAdapter {
    private Activity activity;
    private List<PublicShowListModel> mList;

    public NewHouseDetailsShowAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn until setmList receives a list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes mList directly, so it is only valid for positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        // A recycled row is reused and a layout is inflated only when none is given. The text view
        // is looked up again on every call because no holder is cached.
        if (convertview == null) {
            convertview = LayoutInflater.from(activity).inflate(R.layout.nhp_item_list, null);
        }


        TextView nhp_tv_content = (TextView) convertview.findViewById(R.id.nhp_tv_content);
        PublicShowListModel showListModel = mList.get(position);

        nhp_tv_content.setText(RichTextStringUtils.getBuilder(showListModel.getKey(), activity)
                .setTextColor(R.color.gray_66)
                .append("　" + showListModel.getValue())
                .create());

        return convertview;
    }

    public void setmList(List<PublicShowListModel> mList) {
        // A null list is ignored, so the previous list stays and no refresh happens.
        if (mList == null) {
            return;
        }
        this.mList = mList;

        // An accepted list is stored by reference and displayed at once.
        notifyDataSetChanged();
    }
}
