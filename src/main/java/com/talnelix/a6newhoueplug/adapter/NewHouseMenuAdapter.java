/*
 * Feeds a list or grid of menu entries, each with an icon, a name and an optional unread-count
 * badge. The list starts empty and setmList replaces it wholesale. getmList returns the same list
 * object the adapter holds, so callers can change entries in place and then redraw.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.NewHouseMenuModel;

import java.util.ArrayList;
import java.util.List;

public class NewHouseMenuAdapter extends BaseAdapter {
    private Activity activity;
    private List<NewHouseMenuModel> mList;

    public NewHouseMenuAdapter(Activity context) {
        activity = context;
        // Starting with an empty list keeps getCount valid before setmList is first called.
        mList = new ArrayList<>();
    }

    public void setmList(List<NewHouseMenuModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<NewHouseMenuModel> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public NewHouseMenuModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.nhp_item_new_house_menu, viewGroup, false);
        }
        ImageView ivMenuImg = (ImageView) view.findViewById(R.id.nhp_iv_menu_img);
        TextView tvName = (TextView) view.findViewById(R.id.nhp_tv_name);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message_number);
        NewHouseMenuModel menuModel = getItem(position);
        ivMenuImg.setImageResource(menuModel.getImgId());
        tvName.setText(menuModel.getName());
        // Badge rules: a count of 0 or less hides the badge, 1 to 99 shows the number, and
        // anything above 99 shows "99+". For example, 5 gives "5" and 150 gives "99+".
        int messageNumber = menuModel.getMessageNumber();
        if (messageNumber > 0) {
            if (messageNumber > 99) {
                tvMessage.setText("99+");
            } else {
                tvMessage.setText(messageNumber + "");
            }
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a recycled view may still show the badge from an
            // earlier row.
            tvMessage.setVisibility(View.GONE);
        }
        return view;

    }

}
