/*
 * A filter panel that lists label groups through a FlowPopListViewAdapter, with Reset and Confirm
 * buttons and, unless the header flag is set at construction, a pair of start and end date
 * pickers. Item selection state lives on the adapter's LabelThreeSubModel objects. Reset clears
 * that state and the dates. Confirm copies each group's selected items into new models and passes
 * them, with the chosen dates, to the registered OnConfirmClickListener.
 */
package com.talnelix.library.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.library.R;
import com.talnelix.library.adpater.FlowPopListViewAdapter;
import com.talnelix.library.interfaces.OnConfirmClickListener;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ListGridSelectView extends LinearLayout{

    private ListView mListview;
    private TextView mTvReset,mTvConfirm;
    private Context mContext;
    private View rootView,mHeadView;
    private FlowPopListViewAdapter adapter;
    private OnConfirmClickListener onConfirmClickListener;
    private TextView mTvTextTitle;
    private LinearLayout mLlCustomInputLayout;
    private ExtTextView mEetCustomStart,mEetCustomEnd;
    /**
     * starTime and endTime stay empty until a date is accepted, and only they reach the listener;
     * mSaveSterDate and mSaveEndDate start as today's date and are used only for comparing the two
     * picks.
     */
    private String starTime ="", endTime ="";
    private String mSaveSterDate = DateTimeUtils.getCurrentDate();
    private String mSaveEndDate = DateTimeUtils.getCurrentDate();
    private List<LabelThreeSubModel> dictList = new ArrayList<>();
    private boolean isShowHeadView;

    public ListGridSelectView(Context context) {
        super(context);
        initView();
    }

    public ListGridSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListGridSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ListGridSelectView(Context context, boolean isShowHeadView) {
        super(context);
        // The flag is assigned before initView runs, so it decides whether the date inputs are
        // bound; the other constructors leave it false.
        this.isShowHeadView = isShowHeadView;
        initView();
    }

    private void initView(){
        mContext = getContext();
        // With a non-null root, View.inflate attaches the layout to this view and returns this
        // view, so rootView and mHeadView both refer to this panel, and findViewById searches both
        // inflated layouts.
        rootView = View.inflate(mContext, R.layout.pw_flow_pop_listview, this);
        mHeadView = View.inflate(mContext, R.layout.pw_flow_pop_header_view, this);
        mListview = (ListView)rootView.findViewById(R.id.listview);

        if(!isShowHeadView) {
            mTvTextTitle = (TextView) findViewById(R.id.tv_text_title);
            mLlCustomInputLayout = (LinearLayout) findViewById(R.id.ll_custom_input_layout);
            mEetCustomStart = (ExtTextView) findViewById(R.id.etv_custom_start);
            mEetCustomEnd = (ExtTextView) findViewById(R.id.etv_custom_end);
            mEetCustomStart.setOnClickListener(view -> {
                SysAlertDialog.showAlertDateTimeDialog(getContext(), "委托开始时间", DateTimeUtils.getCurrentDate(), "确定", (dialog, which, data) -> {
                    // A pick for which compareDate(pick, mSaveEndDate) is true is rejected with a
                    // toast and nothing is stored; until an end date is accepted, the comparison
                    // is against today's date.
                    boolean result = DateTimeUtils.compareDate(data, mSaveEndDate);
                    if (result) {
                        Toast.makeText(mContext, "不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mEetCustomStart.setText(data);
                        mSaveSterDate = data;
                        starTime = data;
                    }
                }, "取消", null, false);
            });
            mEetCustomEnd.setOnClickListener(view -> {
                SysAlertDialog.showAlertDateTimeDialog(getContext(), "委托结束时间", DateTimeUtils.getCurrentDate(), "确定", (dialog, which, data) -> {
                    // The arguments are reversed here: compareDate(mSaveSterDate, pick) returning
                    // true rejects the end pick, so both checks use the same ordering test.
                    boolean result = DateTimeUtils.compareDate(mSaveSterDate, data);
                    if (result) {
                        Toast.makeText(mContext, "不能小于起始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mEetCustomEnd.setText(data);
                        mSaveEndDate = data;
                        endTime = data;
                    }
                }, "取消", null, false);
            });
        }
        mTvReset = (TextView) rootView.findViewById(R.id.tv_reset);
        mTvConfirm = (TextView)rootView.findViewById(R.id.tv_confirm);
        // The cast requires the context passed to any constructor to be an Activity, otherwise
        // construction throws ClassCastException.
        adapter = new FlowPopListViewAdapter((Activity) mContext);
        mListview.setAdapter(adapter);
        mTvReset.setOnClickListener((view)->{
            // Selection flags are cleared in place on the adapter's item objects, so the refresh
            // below is what makes the list redraw without the checks.
            for (int i=0;i<adapter.getCount();i++){
                List<LabelThreeSubModel> list = adapter.getItem(i).getSubInfoList();
                for (int j=0;j<list.size();j++){
                    if (list.get(j).isSelect()){
                        list.get(j).setSelect(false);
                    }
                }
            }
            // The comparison dates go back to today and the reported dates go back to empty,
            // matching the state of a freshly built view.
            mSaveSterDate = DateTimeUtils.getCurrentDate();
            mSaveEndDate = DateTimeUtils.getCurrentDate();
            starTime = "";
            endTime = "";

            // the date inputs are only bound when the header view is not shown
            if (mEetCustomStart != null) {
                mEetCustomStart.setText("");
            }
            if (mEetCustomEnd != null) {
                mEetCustomEnd.setText("");
            }
            adapter.notifyDataSetChanged();
        });
        mTvConfirm.setOnClickListener((View view)-> {
            ArrayList<LabelClassifySubModel> mList = new ArrayList<LabelClassifySubModel>();
            // Each group gets a fresh LabelClassifySubModel, so the adapter's own models are not
            // changed; the selected sub items in it are the adapter's objects, not copies.
            for (LabelClassifySubModel model : adapter.getDictList()) {
                LabelClassifySubModel labelModel = new LabelClassifySubModel();
                    List<LabelThreeSubModel> list = model.getSubInfoList();
                    ArrayList<LabelThreeSubModel> itemList = new ArrayList<LabelThreeSubModel>();
                    for (int i = 0; i < list.size(); i++) {
                        LabelThreeSubModel subModel = list.get(i);
                        if (subModel.isSelect()) {
                            itemList.add(subModel);
                            // A group is marked selected as soon as one of its items is selected;
                            // a group with no selection keeps the model's default flag.
                            labelModel.setSelect(true);
                        }
                    }
                    labelModel.setName(model.getName());
                    labelModel.setIdStr(model.getIdStr());
                    labelModel.setSubInfoList(itemList);
                // Every group is added, including those with no selected items, which carry an
                // empty sub list.
                mList.add(labelModel);
            }
            // setOnConfirmClickListener must be called before Confirm is tapped, since a null
            // listener throws NullPointerException here.
            onConfirmClickListener.onConfirmClick(mList,starTime,endTime);
        });
    }

    public void setLabelList(ArrayList<LabelClassifySubModel> adapterList){
        adapter.addAllItem(adapterList);
    }
    public void setLabelList(ArrayList<LabelClassifySubModel> adapterList,boolean isShowHeadView){
        // The flag is only stored here; the date inputs were already bound or skipped in initView.
        this.isShowHeadView = isShowHeadView;
        adapter.addAllItem(adapterList);
    }

    public FlowPopListViewAdapter getListAdapter(){
        return adapter;
    }
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
