/*
 * Lets the user pick one house-use option from a grid and enter free text, then returns both to
 * the caller as an activity result. The options arrive in the starting intent under "moredata" and
 * fill the grid adapter. Tapping a cell marks only that item as checked and stores it in
 * moreModel. The confirm button puts the stored item, if any, and the text into a RESULT_OK
 * intent. The back button finishes without setting a result.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.GridViewListAdapter;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.MyGridView;

import java.util.ArrayList;

public class MoreMessageActivity extends BaseActivity {

    /**标题返回*/
    private ImageView mBhpBarBack;
    /**标题栏*/
    private TextView mNhpTvBarTitle;
    /**用房行业*/
    private MyGridView mNhpIrvHouseUse;
    /**更多信息*/
    private ExtEditText mNhpEetMessage;
    /**确定按钮*/
    private TextView mNhpTvMoreAffirm;


    /**
     * Item last tapped in the grid. It stays null until a tap, and then the result intent carries
     * no "moreData" extra.
     */
    private PublickValueModel moreModel;//选中
    private GridViewListAdapter houseUseListAdapter;// 用房行业

    @Override
    public int getContentView() {
        return R.layout.activity_more_message;
    }

    @Override
    public void initView() {
        // 标题
        mBhpBarBack = ((ImageView) findViewById(R.id.nhp_public_bar_back));
        mNhpTvBarTitle = (TextView) findViewById(R.id.nhp_tv_bar_title);
        mNhpTvBarTitle.setText("更多信息");;

        mNhpIrvHouseUse = (MyGridView) findViewById(R.id.nhp_irv_house_use);
        mNhpEetMessage = (ExtEditText) findViewById(R.id.nhp_eet_message);
        mNhpTvMoreAffirm = (TextView) findViewById(R.id.nhp_tv_more_affirm);

        mNhpIrvHouseUse = (MyGridView) findViewById(R.id.nhp_irv_house_use);
        houseUseListAdapter = new GridViewListAdapter(this, 2);
        mNhpIrvHouseUse.setAdapter(houseUseListAdapter);
        mNhpIrvHouseUse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every item before checking the tapped one, which makes the grid
                // single-choice; notifyDataSetChanged then redraws all cells with the new flags.
                for (int i = 0; i < houseUseListAdapter.getCount(); i++) {
                    houseUseListAdapter.getItem(i).setChecked(false);
                }
                houseUseListAdapter.getItem(position).setChecked(true);
                moreModel = houseUseListAdapter.getItem(position);
                houseUseListAdapter.notifyDataSetChanged();
            }
        });
        // When the "moredata" extra is missing, setModelList is never called and the grid gets no
        // items from the intent.
        if (getIntent() != null) {
            ArrayList<PublickValueModel> modelList = (ArrayList<PublickValueModel>) getIntent().getSerializableExtra("moredata");
            if (modelList != null) {
                houseUseListAdapter.setModelList(modelList);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

    }

    @Override
    public void initListener() {
        mBhpBarBack.setOnClickListener(onClickListener);
        mNhpTvMoreAffirm.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 返回
                case R.id.nhp_public_bar_back:
                    finish();
                    break;
                // 确定
                case R.id.nhp_tv_more_affirm:
                    // The key changes case between input and output: the list comes in as
                    // "moredata" but the chosen item goes back as "moreData".
                    Intent moreIntent = new Intent();
                    if (moreModel !=null) {
                        moreIntent.putExtra("moreData",moreModel);
                    }
                    // An empty box still sends an empty string under "message" rather than leaving
                    // the extra out.
                    moreIntent.putExtra("message", mNhpEetMessage.getText().toString()+"");
                    setResult(Activity.RESULT_OK,moreIntent);
                    finish();
                    break;
            }

        }
    };

}
