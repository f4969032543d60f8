/*
 * Lists client records by name and phone. The tap behaviour depends on the mode passed to the
 * constructor. In mode 1, a tap returns the client's name and phone to the calling activity and
 * closes it. In any other mode, a tap opens ClientDetailsAcitivity for the client's customer id.
 * Each row's delete icon reports its position and customer id to an ItemClickListener registered
 * with setmItemClickListener.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.activity.ClientDetailsAcitivity;
import com.talnelix.a6newhoueplug.model.clientsource.NewHouseSourceListModel;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class NewHouseSourceAdapter extends CommonRecycleViewAdapter<NewHouseSourceListModel> {
    private Activity activity;
    /**
     * 1 selects pick-and-return mode; any other value opens the details screen on tap.
     */
    private int type;

    private ItemClickListener mItemClickListener;

    /**
     * Receives delete-icon taps with the adapter position and the customer id as a string.
     */
    public interface ItemClickListener {
        void itemClickListener(int position, String customerId);
    }

    public NewHouseSourceAdapter(Activity context, int type) {
        super(context, R.layout.nhp_item_source_list);
        activity = context;
        this.type = type;
    }


    @Override
    public void convert(ViewHolderHelper helper, NewHouseSourceListModel bean) {

        LinearLayout linearLayoutItem = helper.getView(R.id.nhp_ll_item_source);

        TextView tvName = helper.getView(R.id.nhp_tv_name);
        TextView tvPhone = helper.getView(R.id.nhp_tv_phone);
        ImageView ivCompile = helper.getView(R.id.nhp_iv_compile);

        tvName.setText("姓名:" + bean.getName());
        tvPhone.setText("电话:" + bean.getPhone());


        linearLayoutItem.setOnClickListener(view -> {
            // Pick mode sends CLIENT_NAME and CLIENT_PHONE extras with RESULT_OK and then finishes
            // the hosting activity.
            if (type == 1) {
                Intent intent = new Intent();
                intent.putExtra("CLIENT_NAME", bean.getName());
                intent.putExtra("CLIENT_PHONE", bean.getPhone());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // The details screen receives the customer id under the "id" extra.
                Intent ent = new Intent(activity, ClientDetailsAcitivity.class);
                ent.putExtra("id", bean.getCustomerId());
                activity.startActivity(ent);
            }
        });
    }

    /**
     * Overridden because wiring the delete icon needs the adapter position, which convert does not
     * receive; super runs first so convert still binds the row.
     */
    @Override
    public void onBindViewHolder(ViewHolderHelper helper, int position) {
        super.onBindViewHolder(helper, position);

        ImageView ivDelete = helper.getView(R.id.nhp_iv_delete);
        NewHouseSourceListModel myDetailsModel = get(position);


        ivDelete.setOnClickListener(view -> {
            Log.d("删除了：", "" + myDetailsModel.getCustomerId());
            // Concatenating with "" turns the customer id into a string whatever its type.
            mItemClickListener.itemClickListener(position, "" + myDetailsModel.getCustomerId());
        });

    }

    public void setmItemClickListener(ItemClickListener itemClickListener) {
        Log.d("点击了", "setmItemOnClickListener...");
        this.mItemClickListener = itemClickListener;
    }

}
