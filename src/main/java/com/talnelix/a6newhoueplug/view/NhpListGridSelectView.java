/*
 * A filter panel that shows label groups in a list, each group holding sub-labels the user
 * toggles, with a reset and a confirm button. initView inflates the layout, attaches a
 * FlowPopListViewAdapter and wires both buttons, and setLabelList feeds groups into that adapter.
 * Reset clears every sub-label's selection in place. Confirm builds a separate list of groups
 * holding only the selected sub-labels and passes it to the listener set through
 * setOnConfirmClickListener.
 */
package com.talnelix.a6newhoueplug.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.library.adpater.FlowPopListViewAdapter;
import com.talnelix.library.interfaces.OnConfirmClickListener;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;

import java.util.ArrayList;
import java.util.List;

public class NhpListGridSelectView extends LinearLayout {

    private boolean isShowHeadView;
    private View rootView;
    private TextView mTvConfirm;
    private ListView mListview;
    private TextView mTvReset;
    private Context mContext;

    public NhpListGridSelectView(Context context) {
        super(context);
        this.initView();
    }

    public NhpListGridSelectView(Context context, boolean isShowHeadView) {
        super(context);
        this.isShowHeadView = isShowHeadView;
        this.initView();
    }

    public NhpListGridSelectView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        this.initView();
    }

    public NhpListGridSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private FlowPopListViewAdapter adapter;
    private OnConfirmClickListener onConfirmClickListener;

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.php_pw_flow_pop_listview, this);
        mListview = rootView.findViewById(R.id.listview);
        mTvReset = rootView.findViewById(R.id.tv_reset);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);

        // The adapter takes an Activity, so this view must be created with an Activity context or
        // the cast throws ClassCastException.
        adapter = new FlowPopListViewAdapter((Activity) mContext);
        mListview.setAdapter(adapter);
        mTvReset.setOnClickListener(v -> {
            // Walks every group and every sub-label and clears the flag in place;
            // notifyDataSetChanged afterwards redraws the rows so the cleared state shows.
            for (int i = 0; i < adapter.getCount(); i++) {
                LabelClassifySubModel info = adapter.getItem(i);
                List<LabelThreeSubModel> subInfo = info.getSubInfoList();
                for (int j = 0; j < subInfo.size(); j++) {
                    LabelThreeSubModel subinfo = subInfo.get(j);
                    if (subinfo.isSelect()) {
                        subinfo.setSelect(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        });

        mTvConfirm.setOnClickListener(v -> {
            ArrayList<LabelClassifySubModel> params = new ArrayList<>();
            // 组装参数
            for (LabelClassifySubModel info : adapter.getDictList()) {
                // Each group is copied into a new model so the adapter's own lists are left
                // untouched; the copy is marked selected once any of its sub-labels is.
                LabelClassifySubModel parentParams = new LabelClassifySubModel();
                List<LabelThreeSubModel> subInfo = info.getSubInfoList();
                ArrayList<LabelThreeSubModel> subinfoParams = new ArrayList<>();
                for (int j = 0; j < subInfo.size(); j++) {
                    LabelThreeSubModel subinfo = subInfo.get(j);
                    if (subinfo.isSelect()) {
                        subinfoParams.add(subinfo);
                        parentParams.setSelect(true);
                    }
                }
                parentParams.setName(info.getName());
                parentParams.setIdStr(info.getIdStr());
                parentParams.setSubInfoList(subinfoParams);
                // Groups with no selection are still added, with an empty sub-list, so the result
                // has one entry per group in adapter order. For example, three groups with picks
                // only in the second give three entries, and only the middle one holds picks.
                params.add(parentParams);
            }
            // There is no null check here, so setOnConfirmClickListener must be called before the
            // confirm button can be tapped.
            onConfirmClickListener.onConfirmClick(params, "", "");
        });
    }

    public void setLabelList(ArrayList<LabelClassifySubModel> labelList) {
        adapter.addAllItem(labelList);
    }

    public void setLabelList(ArrayList<LabelClassifySubModel> labelList, boolean isShowHeadView) {
        this.isShowHeadView = isShowHeadView;
        adapter.addAllItem(labelList);
    }

    public FlowPopListViewAdapter getListAdapter() {
        return adapter;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
