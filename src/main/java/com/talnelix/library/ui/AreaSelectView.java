/*
 * Shows a three-level cascading picker built from three ListViews, each backed by its own adapter.
 * Tapping a first-level item fills the second list from that item's sub-list and hides the third
 * list. Tapping a second-level item fills and reveals the third list. In radio mode, tapping a
 * third-level item reports the chosen model and a comma-joined name path to the listener. One
 * click listener serves all three lists and tells them apart by view id, and the three saved
 * positions hold the last reported path, which recordPosition pushes back into the adapters.
 */
package com.talnelix.library.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnelix.library.R;
import com.talnelix.library.adpater.LabelFilteredListAdapter;
import com.talnelix.library.adpater.LabelFilteredSubListAdapter;
import com.talnelix.library.adpater.LabelThreeListAdapter;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.LabelClassifyModel;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;

import java.util.ArrayList;

public class AreaSelectView extends LinearLayout {
    private Context mContext;
    private View rootView;
    private LinearLayout mLlClassifyList;
    private ListView mLvFatherClassifyList;
    private ListView mLvChildClassifyList;
    private ListView mLvThreeClassifyList;
    private LabelFilteredListAdapter fatherAdapter;
    private LabelFilteredSubListAdapter childAdapter;
    private LabelThreeListAdapter threeAdapter;
    private OnFiltrateSelectedListener listener;
    private Typeface fontFace;
    private boolean isShowTitleBar;
    /**
     * These are the last reported first, second and third positions, with -1 meaning none. They
     * change only when a selection is reported or on the "不限" branches, not on every tap, so they
     * can differ from what the adapters currently show as selected.
     */
    private int fatherPosition = -1;
    private int childPosition = -1;
    private int threePosition = -1;

    public AreaSelectView(Context context) {
        super(context);
        initView();
    }

    public AreaSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AreaSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and wires every list to the shared click listener before
     * attaching the adapters. All three constructors end here, so the fields are set however the
     * view is created.
     */
    private void initView() {
        mContext = getContext();
        rootView = inflate(mContext, R.layout.pw_label_filtrate_list_layout, this);
        mLlClassifyList = rootView.findViewById(R.id.ll_classify_list);
        mLvFatherClassifyList = rootView.findViewById(R.id.lv_father_classify_list);
        mLvChildClassifyList = rootView.findViewById(R.id.lv_child_classify_list);
        mLvThreeClassifyList = rootView.findViewById(R.id.lv_three_classify_list);
        mLvFatherClassifyList.setOnItemClickListener(itemClickListener);
        mLvChildClassifyList.setOnItemClickListener(itemClickListener);
        mLvThreeClassifyList.setOnItemClickListener(itemClickListener);

        fatherAdapter = new LabelFilteredListAdapter(mContext);
        childAdapter = new LabelFilteredSubListAdapter(mContext);
        threeAdapter = new LabelThreeListAdapter(mContext);
        mLvFatherClassifyList.setAdapter(fatherAdapter);
        mLvChildClassifyList.setAdapter(childAdapter);
        mLvThreeClassifyList.setAdapter(threeAdapter);
    }

    /**
     * Replaces the first-level items, marks item 0 selected and, when it has sub-items, loads them
     * into the second list. Item 0 is read unconditionally, so the list needs at least one entry.
     */
    public void setLabelList(ArrayList<LabelClassifyModel> list) {
        fatherAdapter.clearAllItems();
        fatherAdapter.addLabelList(list);
        fatherAdapter.getItem(0).setSelect(true);
        if (fatherAdapter.getItem(0).getSubInfoList() != null && fatherAdapter.getItem(0).getSubInfoList().size() > 0) {
            childAdapter.setLabelList(fatherAdapter.getItem(0).getSubInfoList());
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // All three lists share this listener, so the tapped list is identified by its view
            // id.
            int viewId = parent.getId();
            if (viewId == R.id.lv_father_classify_list) {//父列表点击
                fatherAdapter.setSelectedItem(position);
                mLvThreeClassifyList.setVisibility(GONE);
                LabelClassifyModel model = fatherAdapter.getItem(position);
                ArrayList<LabelClassifySubModel> list = new ArrayList<>();
                // A "不限" first-level item clears the second list, records 0 as the first position
                // and returns before any child selection is set up.
                if (TextUtils.equals(model.getName(), "不限")) {
                    fatherPosition = 0;
                    childAdapter.setLabelList(list);
                    return;
                }
                if (model.getSubInfoList() != null) {
                    list.addAll(model.getSubInfoList());
                }
                childAdapter.setLabelList(list);
                // Without a title bar the first child (if there is one) is preselected; with one,
                // the child list starts with nothing selected.
                if (!isShowTitleBar && !list.isEmpty()) {
                    childAdapter.setSelectedItem(0);
                } else {
                    childAdapter.unSelectedAll();
                }
            } else if (viewId == R.id.lv_child_classify_list) {//子类列表点击
                childAdapter.setSelectedItem(position);
                // The third list becomes visible only after a second-level tap, and a first-level
                // tap hides it again.
                mLvThreeClassifyList.setVisibility(VISIBLE);
                LabelClassifySubModel subModel = childAdapter.getItem(position);
                ArrayList<LabelThreeSubModel> threeList = new ArrayList<>();
                if (subModel.getSubInfoList() != null && subModel.getSubInfoList().size() > 0) {
                    threeList.addAll(subModel.getSubInfoList());
                }
                // The "不限" child is remembered with no third item yet, so the third tap that
                // follows is reported.
                if (TextUtils.equals(subModel.getName(), "不限")) {
                    childPosition = position;
                    threePosition = -1;
                    threeAdapter.setLabelList(threeList);
                    return;
                }

                threeAdapter.setLabelList(threeList);
                // With a title bar, no third item starts selected.
                if (isShowTitleBar) {
                    threeAdapter.unSelectedAll();
                }
            } else if (viewId == R.id.lv_three_classify_list) {//三级标签列表点击
                threeAdapter.setSelectedItem(position);
                if (threeAdapter.getSelectedItemList().size() > 2) {//选中超过两个时撤销本次选择
                    if (threeAdapter.getItem(position).isSelect()) {
                        threeAdapter.setSelectedItem(position);
                    }
                    return;
                }
                if (threeAdapter.isRadio()) {
                    // A selection is reported only when the path changed. For example, if the last
                    // report was (1, 2, 0) and the same third item is tapped again, all three
                    // positions match and nothing is sent.
                    if (fatherPosition == fatherAdapter.getCurrentPosition() && childPosition == childAdapter.getCurrentPosition() && threePosition == threeAdapter.getCurrentPosition()) {
                        return;
                    } else {
                        fatherPosition = fatherAdapter.getCurrentPosition();
                        childPosition = childAdapter.getCurrentPosition();
                        threePosition = threeAdapter.getCurrentPosition();
                    }


                    LabelThreeSubModel selectedModel = threeAdapter.getSelectedItem();
                    // The label joins the three names with commas, giving "A,B,C" for first item
                    // A, second item B and third item C. It reads the positions just saved, so
                    // each must point at an item that still exists in its adapter.
                    String label = fatherAdapter.getItem(fatherPosition).getName() +
                            "," +
                            (TextUtils.equals(childAdapter.getItem(childPosition).getName(), "不限") ? "不限" : childAdapter.getItem(childPosition).getName()) +
                            "," +
                            (TextUtils.equals(threeAdapter.getItem(threePosition).getName(), "不限") ? "不限" : threeAdapter.getItem(threePosition).getName());
                    listener.onSelected(selectedModel, label);
                }
            }
        }
    };

    /**
     * Restores the last reported path into the adapters, skipping any saved position that is -1 or
     * not below the adapter's current item count, so it can be called after the data has been
     * reloaded.
     */
    public void recordPosition() {
        if (fatherAdapter.getCount() > fatherPosition && fatherPosition >= 0) {
            fatherAdapter.setSelectedItem(fatherPosition);
        }
        if (childAdapter.getCount() > childPosition && childPosition >= 0) {
            childAdapter.setSelectedItem(childPosition);
        }
        if (threeAdapter.getCount() > threePosition && threePosition >= 0) {
            threeAdapter.setSelectedItem(threePosition);
        }
    }

    public LabelFilteredListAdapter getFatherAdapter() {
        return fatherAdapter;
    }

    public LabelFilteredSubListAdapter getChildAdapter() {
        return childAdapter;
    }

    public LabelThreeListAdapter getThreeAdapter() {
        return threeAdapter;
    }

    public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
        this.listener = listener;
    }
}
