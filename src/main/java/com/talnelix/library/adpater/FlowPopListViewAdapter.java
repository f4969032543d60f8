/*
 * Shows one row per classify entry, each with a title, an optional custom-input section and a flow
 * layout of check boxes for its sub entries. getView binds a row and passes the model to
 * setFlowLayoutData, which rebuilds the boxes from the model on every bind. A click on a box goes
 * to refreshCheckBox, which writes the checked state back into the same LabelThreeSubModel
 * objects. Selection therefore lives in the models held by dictList, which getDictList returns
 * directly, so callers read choices from there.
 */
package com.talnelix.library.adpater;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.library.R;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SkuFlowLayout;
import com.talnelix.library.utils.DisplayUtil;
import com.talnelix.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowPopListViewAdapter extends BaseAdapter {
    private Activity context;
    private List<LabelClassifySubModel> dictList;
    private String mCustomInput = "";
    /**
     * Chooses the box-width formula in setFlowLayoutData: true measures against the full screen
     * width, false against four fifths of it.
     */
    private boolean mIsFullScreen = true;
    private int currentPosition = -1;

    public FlowPopListViewAdapter(Activity context) {
        this.context = context;
        dictList = new ArrayList<>();
    }

    public FlowPopListViewAdapter(Activity context, boolean isFullScreen) {
        this.context = context;
        this.mIsFullScreen = isFullScreen;
        dictList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces; a null or empty list leaves the data as it was and requests no
     * redraw.
     */
    public void addAllItem(List<LabelClassifySubModel> data) {
        if (data != null && data.size() > 0) {
            dictList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<LabelClassifySubModel> getDictList() {
        return dictList;
    }

    @Override
    public int getCount() {
        return dictList.size();
    }

    @Override
    public LabelClassifySubModel getItem(int position) {
        return dictList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a view is inflated and its holder stored as the tag only once, and
        // later binds read the holder back from the tag.
        if (null == view) {
            view = View.inflate(context, R.layout.pw_item_listview_property, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final LabelClassifySubModel filtrateBean = dictList.get(i);
        // Visibility is set on every bind because a recycled view may still carry the previous
        // row's setting.
        holder.mLlCustomInputLayout.setVisibility(filtrateBean.ismIsCustom() ? View.VISIBLE : View.GONE);
        holder.tvTypeName.setText(filtrateBean.getName());
        setFlowLayoutData(filtrateBean, holder.layoutProperty);
        return view;
    }


    private void setFlowLayoutData(final LabelClassifySubModel filtrateBean, final SkuFlowLayout flowLayout) {
        // A recycled flow layout still holds the boxes of its previous row, so they are removed
        // before this row's boxes are added.
        flowLayout.removeAllViews();
        final ArrayList<LabelThreeSubModel> attrDictList = filtrateBean.getSubInfoList();
        for (int x = 0; x < attrDictList.size(); x++) {
            CheckBox cb = (CheckBox) View.inflate(context, R.layout.pw_item_flowlayout_bill, null);
            cb.setText(attrDictList.get(x).getName());
            LinearLayout.LayoutParams llpy = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int rx = 100;
            int screenWidth = ScreenUtils.getScreenWidth(context);
            if (mIsFullScreen) {
                // For example, on a 1080 px wide screen where 100 dp maps to 300 px, full-screen
                // boxes are (1080 - 300) / 3 = 260 px wide; otherwise 1080 / 5 * 4 = 864, and (864
                // - 300) / 3 = 188 px.
                llpy.width = (screenWidth - DisplayUtil.dip2px(context, rx)) / 3;
            } else {
                llpy.width = (screenWidth / 5 * 4 - DisplayUtil.dip2px(context, rx)) / 3;
            }
            cb.setLayoutParams(llpy);
            // Copies each model's flag onto its box; the setSelect calls write the same value back
            // into the model.
            if (attrDictList.get(x).isSelect()) {
                cb.setChecked(true);
                attrDictList.get(x).setSelect(true);
            } else {
                cb.setChecked(false);
                attrDictList.get(x).setSelect(false);
            }
            // The captured index links each listener to the box's position in both flowLayout and
            // the sub list, which holds because boxes are added in list order.
            final int finalX = x;
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshCheckBox(flowLayout, finalX, filtrateBean);
                }
            });
            flowLayout.addView(cb);
        }
    }

    private void refreshCheckBox(SkuFlowLayout flowLayout, int i, LabelClassifySubModel filtrateBean) {
        final List<LabelThreeSubModel> dictBeans = filtrateBean.getSubInfoList();
        // When isMultiple() equals "0", each box toggles on its own; any other value, null
        // included, takes the single-choice branch.
        if (TextUtils.equals(filtrateBean.isMultiple(), "0")) { //多选
            final CheckBox cb = (CheckBox) flowLayout.getChildAt(i);
            // The click has already toggled the box, so its current state is copied into the
            // model.
            cb.setChecked(cb.isChecked());
            dictBeans.get(i).setSelect(cb.isChecked());
        } else { //单选
            // Every other box and model is cleared, so at most one stays checked; the clicked box
            // keeps its toggled state, so clicking an already checked box leaves none selected.
            for (int j = 0; j < flowLayout.getChildCount(); j++) {
                final CheckBox cb = (CheckBox) flowLayout.getChildAt(j);
                if (i == j) {
                    cb.setChecked(cb.isChecked());
                    dictBeans.get(j).setSelect(cb.isChecked());
                } else {
                    cb.setChecked(false);
                    dictBeans.get(j).setSelect(false);
                }
            }
        }
    }

    class ViewHolder {
        private TextView tvTypeName;
        private SkuFlowLayout layoutProperty;
        private LinearLayout mLlCustomInputLayout;
        private ExtEditText mEetCustomStart;
        private ExtEditText mEetCustomEnd;

        public ViewHolder(View v) {
            tvTypeName = (TextView) v.findViewById(R.id.tv_type_name);
            layoutProperty = (SkuFlowLayout) v.findViewById(R.id.layout_property);
            mLlCustomInputLayout = (LinearLayout) v.findViewById(R.id.ll_custom_input_layout);
            mEetCustomStart = (ExtEditText) v.findViewById(R.id.eet_custom_start);
            mEetCustomEnd = (ExtEditText) v.findViewById(R.id.eet_custom_end);
        }
    }

    public void getCustomInput(ExtEditText startContentEet, ExtEditText endContentEet) {
        String startContent = startContentEet.getText().toString().trim();
        String endContent = endContentEet.getText().toString().trim();
    }

}
