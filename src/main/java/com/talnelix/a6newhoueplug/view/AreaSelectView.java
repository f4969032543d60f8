/*
 * Shows a three-level cascading picker built from three ListViews, whose adapters are filled from
 * LabelClassifyModel, its LabelClassifySubModel children and their LabelThreeSubModel children.
 * setLabelList loads the top level and the first entry's children. A tap on a top-level item
 * refills the second list and hides the third, and a tap on a second-level item refills and shows
 * the third. A tap on a third-level item reports the chosen item and a composed title to the
 * OnFiltrateSelectedListener, but only in radio mode and only when the three positions differ from
 * the last report. Those last reported positions are kept so that recordPosition can reselect them
 * later.
 */
package com.talnelix.a6newhoueplug.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.other.LabelFilteredListAdapter;
import com.talnelix.a6newhoueplug.adapter.other.LabelFilteredSubListAdapter;
import com.talnelix.a6newhoueplug.adapter.other.LabelThreeListAdapter;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.LabelClassifyModel;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;

import java.util.ArrayList;

public class AreaSelectView extends LinearLayout {

    private Typeface       fontFace;
    private Context        mContext;
    private View           rootView;
    private ListView       mLvFatherClassifyList;
    private ListView       mLvChildClassifyList;
    private ListView       mLvThreeClassifyList;
    private LinearLayout   mLlClassifyList;
    /**
     * Decides whether a fresh child list preselects its first entry (false) or starts with nothing
     * selected (true), and whether a refilled third list drops its selections (true).
     */
    private boolean        isShowTitleBar;
    private LabelFilteredListAdapter      fatherAdapter;
    private LabelFilteredSubListAdapter    childAdapter;
    private LabelThreeListAdapter threeAdapter;
    private OnFiltrateSelectedListener listener;

    /**
     * -1 means nothing has been reported yet, or for the third level that a "不限" child was just
     * chosen. recordPosition() skips negative values, so -1 restores nothing.
     */
    private int fatherPosition = -1;
    private int childPosition  = -1;
    private int threePosition  = -1;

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
     * Shared by all constructors: inflates the layout into this view, gives each list a new, empty
     * adapter and wires one click listener to all three lists, which tells them apart by the
     * parent's id.
     */
    private void initView() {
        mContext = getContext().getApplicationContext();
        rootView = inflate(mContext, R.layout.nhp_pw_label_filtrate_list_layout, this);
        mLlClassifyList = (LinearLayout) rootView.findViewById(R.id.ll_classify_list);
        mLvFatherClassifyList = (ListView) rootView.findViewById(R.id.lv_father_classify_list);
        mLvChildClassifyList = (ListView) rootView.findViewById(R.id.lv_child_classify_list);
        mLvThreeClassifyList = (ListView) rootView.findViewById(R.id.lv_three_classify_list);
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

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int viewId = parent.getId();
            switch (viewId)   // 对不同的listView 做不同的处理
            {
                case R.id.lv_father_classify_list:

                    fatherAdapter.setSelectedItem(position);
                    // A new top-level choice makes the shown third list stale, so it stays hidden
                    // until a child is tapped.
                    mLvThreeClassifyList.setVisibility(GONE);
                    LabelClassifyModel classifyModel = fatherAdapter.getItem(position);
                    // The children are copied into a new list, so a null sub list becomes an empty
                    // child list instead of being passed to the adapter.
                    ArrayList<LabelClassifySubModel> childdata = new ArrayList<>();
                    if (classifyModel.getSubInfoList() != null) {
                        childdata.addAll(classifyModel.getSubInfoList());
                    }
                    childAdapter.setLabelList(childdata);

                    // Without a title bar the first child (if there is one) is preselected. With
                    // one, no child starts selected.
                    if (!isShowTitleBar && !childdata.isEmpty()) {
                        childAdapter.setSelectedItem(0);
                    } else {
                        childAdapter.unSelectedAll();
                    }
                    break;

                case R.id.lv_child_classify_list:
                    childAdapter.setSelectedItem(position);
                    mLvThreeClassifyList.setVisibility(VISIBLE);
                    LabelClassifySubModel classifySublistModel = childAdapter.getItem(position);
                    ArrayList<LabelThreeSubModel> threedata = new ArrayList<>();
                    // Null or empty grandchildren leave threedata empty, so the third list is
                    // cleared instead of keeping the previous child's items.
                    if (classifySublistModel.getSubInfoList() != null && classifySublistModel.getSubInfoList().size() > 0) {
                        threedata.addAll(classifySublistModel.getSubInfoList());
                    }
                    // Choosing the "不限" child remembers it with no third item yet, so the next
                    // third-level tap counts as a new choice.
                    if (TextUtils.equals(classifySublistModel.getName(), "不限")) {
                        childPosition = position;
                        threePosition = -1;
                        threeAdapter.setLabelList(threedata);
                    } else {
                        threeAdapter.setLabelList(threedata);
                        if (isShowTitleBar) {
                            threeAdapter.unSelectedAll();
                        }
                    }

                    break;

                case R.id.lv_three_classify_list:

                    threeAdapter.setSelectedItem(position);

                    // The tap is applied first and checked afterwards. If more than two
                    // third-level items are then selected and this item is still selected,
                    // setSelectedItem is called once more on it, and nothing is reported.
                    if (threeAdapter.getSelectedItemList().size() > 2) {
                        if (threeAdapter.getItem(position).isSelect()) {
                            threeAdapter.setSelectedItem(position);
                        }
                        break;
                    }

                    if (threeAdapter.isRadio()) {
                        // Reports only on a change, so re-tapping an item whose father, child and
                        // third positions match the last report does nothing. The fields are
                        // updated before the title is built, so the title reads the new positions.
                        if (fatherPosition != fatherAdapter.getCurrentPosition() || childPosition != childAdapter.getCurrentPosition()
                                || threePosition != threeAdapter.getCurrentPosition()) {
                            fatherPosition = fatherAdapter.getCurrentPosition();
                            childPosition = childAdapter.getCurrentPosition();
                            threePosition = threeAdapter.getCurrentPosition();
                            LabelThreeSubModel sublistModel = threeAdapter.getSelectedItem();
                            // The title is the father name, then the child name (or "不限" when
                            // empty), a comma, the third name (or "不限"), a comma, and the name of
                            // childAdapter's selected item. For father "A", child "B" and third
                            // "C" it starts with "AB,C,".
                            String title = fatherAdapter.getItem(fatherPosition).getName()
                                    + (TextUtils.isEmpty(childAdapter.getItem(childPosition).getName()) ? "不限"
                                    : childAdapter.getItem(childPosition).getName()) + "," + (TextUtils.isEmpty(threeAdapter.getItem(threePosition).getName())
                                    ? "不限" : threeAdapter.getItem(threePosition).getName()) + "," + childAdapter.getSelectedItem().getName();
                            listener.onSelected(sublistModel, title);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing for null or empty input. Otherwise it replaces the top level and flags its
     * first entry as selected directly on the model. It loads that entry's children only when
     * there are some; without children the second list keeps what it showed before. The third list
     * is left untouched.
     */
    public void setLabelList(ArrayList<LabelClassifyModel> labelList) {
        if (labelList != null && labelList.size() > 0) {
            fatherAdapter.clearAllItems();
            fatherAdapter.addLabelList(labelList);
            fatherAdapter.getItem(0).setSelect(true);
            if (fatherAdapter.getItem(0).getSubInfoList() != null && fatherAdapter.getItem(0).getSubInfoList().size() > 0) {
                childAdapter.setLabelList(fatherAdapter.getItem(0).getSubInfoList());
            }
        }
    }

    //记录点击位置
    public void recordPosition() {
        // Restores the last reported positions. Each one is applied only when it is non-negative
        // and below the adapter's current count, so a list that is shorter after reloading is
        // skipped. For example, fatherPosition 3 with only 2 items restores nothing at the top
        // level.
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

    /**
     * Returns the live adapter, so data changed through it shows in the list without going through
     * the tap handling or position tracking above.
     */
    public LabelFilteredListAdapter getFatherAdapter() {

        return fatherAdapter;
    }

    public LabelFilteredSubListAdapter getChildAdapter() {

        return childAdapter;
    }

    public LabelThreeListAdapter getThreeAdapter() {

        return threeAdapter;
    }

    /**
     * Must be set before a third-level tap in radio mode, since that path calls it directly.
     */
    public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
        this.listener = listener;
    }
}
