/*
 * Lets the user pick an intention area from two lists: parents on the left and the chosen parent's
 * children on the right, each list headed by a "不限" entry. Parent data arrives as a serialized
 * list in the "data" extra. A left click records the parent and rebuilds the right list, and a
 * right click records the child. Confirming returns leftSelect + rightSelect as "areaData" with
 * RESULT_OK, with "不限" treated as empty; back and cancel finish without setting a result.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.AreaListAdapter;
import com.talnelix.a6newhoueplug.adapter.AreaRightAdapter;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.animation.ScaleInAnimation;
import com.talnelix.library.recycler.universaladapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 ：意向区域
 */
public class IntentionAreaActivity extends BaseActivity {
    private TextView mNhpTvBarTitle;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.nhp_public_bar_back) {
                finish();
            } else if (id == R.id.tv_cancel) {
                finish();
            } else if (id == R.id.tv_affirm) {
                // Example: left "X" with right "不限" returns "X"; left "不限" returns "", because the
                // left click already emptied the right choice.
                if (!TextUtils.isEmpty(leftSelect) && leftSelect.equals("不限")) {
                    leftSelect = "";
                }

                if (!TextUtils.isEmpty(rightSelect) && rightSelect.equals("不限")) {
                    rightSelect = "";
                }

                Intent intent = new Intent();
                intent.putExtra("areaData", leftSelect + rightSelect);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
    private AreaRightAdapter rigehtAdapter;
    private TextView mTvCancel;
    private TextView mTvAffirm;
    /**
     * Selected names; "" means nothing was chosen, so confirming without any click returns "".
     */
    private String leftSelect = "";
    private String rightSelect = "";
    private AreaListAdapter leftAdapter;
    private IRecyclerView mLvLeftList;
    private IRecyclerView mLvRightList;
    private ImageView mNhpPublicBarBack;

    @Override
    public void initView() {
        mNhpPublicBarBack = (ImageView) findViewById(R.id.nhp_public_bar_back);
        mNhpTvBarTitle = (TextView) findViewById(R.id.nhp_tv_bar_title);
        mNhpTvBarTitle.setText("意向区域");
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvAffirm = (TextView) findViewById(R.id.tv_affirm);

        mLvLeftList = (IRecyclerView) findViewById(R.id.lv_left_list);
        mLvLeftList.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new AreaListAdapter(this);
        leftAdapter.openLoadAnimation(new ScaleInAnimation());
        mLvLeftList.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The code treats the clicked position as two past the data index. For example,
                // position 2 maps to item 0, the "不限" parent.
                leftSelect = leftAdapter.get(position - 2).getParentName();
                leftAdapter.setIsChecked(leftSelect);
                leftAdapter.notifyDataSetChanged();

                // The right list and its choice are emptied on every left click, before deciding
                // whether to refill it, so no child of the previous parent is returned.
                rigehtAdapter.clear();
                rigehtAdapter.setIsChecked("");
                rightSelect = "";

                // When "不限" is chosen, the right list stays empty and its visibility is left as it
                // was.
                if (!TextUtils.isEmpty(leftSelect) && leftSelect.equals("不限")) {
                    rigehtAdapter.setIsChecked("");
                    rightSelect = "";
                } else {
                    mLvRightList.setVisibility(View.VISIBLE);

                    // The right list always starts with "不限", followed by the children in their
                    // given order; a null children list leaves only "不限".
                    List<String> rights = new ArrayList<>();
                    rights.add("不限");

                    List<PublickAreaDistrictsModel.ChildrenListBean> list = leftAdapter.get(position - 2).getChildrenList();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            rights.add(list.get(i).getChildrenName());
                        }
                    }

                    rigehtAdapter.addAll(rights);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        // The left listener uses rigehtAdapter, which is assigned only here, so the listener
        // relies on clicks arriving after initView has finished.
        mLvRightList = (IRecyclerView) findViewById(R.id.lv_right_list);
        mLvRightList.setLayoutManager(new LinearLayoutManager(this));
        rigehtAdapter = new AreaRightAdapter(this);
        rigehtAdapter.openLoadAnimation(new ScaleInAnimation());
        mLvRightList.setAdapter(rigehtAdapter);
        rigehtAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Uses the same two-position offset; the stored value is the child name itself.
                rightSelect = rigehtAdapter.get(position - 2);
                rigehtAdapter.setIsChecked(rightSelect);
                rigehtAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        if (getIntent() != null) {
            // 反序列化
            ArrayList<PublickAreaDistrictsModel> list = (ArrayList<PublickAreaDistrictsModel>) getIntent().getSerializableExtra("data");

            // A placeholder parent named "不限" is put first, so index 0 of the left list is always
            // the no-restriction choice and the passed parents follow it.
            PublickAreaDistrictsModel model = new PublickAreaDistrictsModel();
            model.setParentName("不限");
            List<PublickAreaDistrictsModel> mList = new ArrayList<>();
            mList.add(model);

            mList.addAll(list);

            leftAdapter.addAll(mList);
        }
    }

    @Override
    public void initListener() {
        mNhpPublicBarBack.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(onClickListener);
        mTvAffirm.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_intention_area;
    }
}
