/*
 * A filter panel that shows label rows, can take a typed range as well, and hands the result to an
 * OnFiltrateSelectedListener, sending getConditionValue as the second argument on submit. Data
 * enters through setLabelList, which sets radio or multi-select mode, decides which control areas
 * show, and resizes the list to its content. Tapping a row clears the range fields and, in radio
 * mode, reports that row straight away. The submit button prefers the first selected row and falls
 * back to the typed bounds when nothing is selected, while edits to the bounds clear any row
 * selection. The listener has to be set before any tap.
 */
package com.talnelix.library.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.library.R;
import com.talnelix.library.adpater.LabelThreeListAdapter;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.FiltrateTitleModel;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.utils.DisplayUtil;

import java.util.ArrayList;

public class ListSelectViewNet extends LinearLayout {

    private Context mContext;
    private boolean isCustom;//是否具备自定义输入框

    private boolean isSubmit;

    public FiltrateTitleModel models;

    /**
     * All three constructors go through initView, so the panel has an empty adapter until
     * setLabelList supplies rows.
     */
    public ListSelectViewNet(Context context) {
        super(context);
        initView();
    }

    public ListSelectViewNet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListSelectViewNet(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private View rootView;
    private ListView mLvDialogSelectList;
    private LinearLayout mLlCustomInputLayout;
    private ExtEditText mEetCustomStart;
    private ExtEditText mEetCustomEnd;
    private TextView mTvCustomUnit;
    private LinearLayout mLlCheckLayout;
    private ExtButton mEbNotCondition;
    private ExtButton mEbSubmit;

    private LabelThreeListAdapter adapter;

    private View mPopupDismiss;

    /**
     * The last position reported by item clicks. It is -1 at first and after 不限 or a typed range
     * is submitted, so the next click is not treated as a repeat.
     */
    private int fatherPosition = -1;
    /**
     * 列表点击
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Choosing row 0 deselects everything else, and choosing any other row unflags row 0,
            // so row 0 is never selected alongside others.
            if (position == 0) {
                adapter.unSelectedAll();
            } else {
                if (adapter.getItem(0).isSelect()) {
                    adapter.getItem(0).setSelect(false);
                    adapter.notifyDataSetChanged();
                }
            }
            // These clears trigger the text watcher, which wipes the adapter's selection; doing
            // them after setSelectedItem would erase the row just picked.
            mEetCustomStart.setText(null);
            mEetCustomEnd.setText(null);

            adapter.setSelectedItem(position);
            // A second tap on the last reported row, e.g. row 2 then row 2 again, returns here
            // without a callback.
            if (adapter.getCurrentPosition() == fatherPosition) {
                return;
            }
            fatherPosition = adapter.getCurrentPosition();
            // Multi-select mode reports nothing on tap; radio mode reports the tapped row with an
            // empty second argument.
            if (adapter.isRadio()) {
                listener.onSelected(adapter.getItem(position), "");
            }
        }


    };

    private OnClickListener onClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on the range fields also reach this handler, but neither branch matches their
            // ids, so they have no effect.
            int id = v.getId();
            // Clears rows, fields and the repeat guard, then passes the adapter's selection list,
            // which is empty by now, to onMultiple.
            if (id == R.id.eb_not_condition) {
                adapter.unSelectedAll();
                mEetCustomStart.setText(null);
                mEetCustomEnd.setText(null);
                fatherPosition = -1;
                listener.onMultiple(adapter.getSelectedItemList());
            } else if (id == R.id.eb_submit) {
                isSubmit = true;
                ArrayList<LabelThreeSubModel> list = adapter.getSelectedItemList();
                // A selected row wins over the typed bounds: only the first one is reported, with
                // its getConditionValue.
                if (list != null&&list.size()>0) {
                    listener.onSelected(adapter.getSelectedItemList().get(0), adapter.getSelectedItemList().get(0).getConditionValue());
                }else {
                    list = new ArrayList<>();
                    String start = mEetCustomStart.getText().toString().trim();
                    String end = mEetCustomEnd.getText().toString().trim();
                    // Empty fields become 0, so a submit with nothing typed reaches the 0-0 case
                    // below.
                    int startInt = Integer.valueOf(TextUtils.isEmpty(start) ? "0" : start);
                    int endInt = Integer.valueOf(TextUtils.isEmpty(end) ? "0" : end);
                    fatherPosition = -1;
                    setCustomPrice(startInt, endInt, list);
                }
            }
        }
    };

    /**
     * 根据输入的价格区间生成条件并回调
     */
    private void setCustomPrice(int startInt, int endInt, ArrayList<LabelThreeSubModel> list) {
        // A negative bound shows a toast and reports nothing.
        if(startInt<0||endInt<0){
            Toast.makeText(mContext,"请输入有效的值",Toast.LENGTH_SHORT).show();;
            return;
        }
        // Reversed non-zero bounds, e.g. 90 and 20, are written back into the fields as 20 and 90
        // and reported as "20-90". The locals are then swapped and the blocks below skipped.
        if (startInt > endInt && endInt != 0 && startInt != 0) {
            mEetCustomStart.setText(endInt + "");
            mEetCustomEnd.setText(startInt + "");

            list.add(new LabelThreeSubModel(endInt + "-" + startInt, endInt + "-" + startInt));
            listener.onSelected(list.get(0), list.get(0).getConditionValue());
            int temp = endInt;
            endInt = startInt;
            startInt = temp;
            return;
        }

        // Beyond the reversed case, exactly one block below fires, adding one model and reporting
        // it; for 20 and 90 this one builds "20-90" for both constructor arguments.
        if (startInt != 0 && startInt < endInt) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, startInt + "-" + endInt));
            listener.onSelected(list.get(0), list.get(0).getConditionValue());
        }
        if (startInt == endInt&&startInt!=0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, startInt + "-" + endInt));
            listener.onSelected(list.get(0), list.get(0).getConditionValue());
        }

        // Both zero gives "0-0" with 不限; 0 and 60 give "0-60" with 60以下; 40 and 0 give "40-0" with
        // 40以上.
        if (startInt==0&&endInt==0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, "不限"));
            listener.onSelected(list.get(0), list.get(0).getConditionValue());
        }
        if (startInt==0&&endInt!=0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, endInt+"以下"));
            listener.onSelected(list.get(0), list.get(0).getConditionValue());
        }
        if (startInt!=0&&endInt==0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, startInt+"以上"));
            listener.onSelected(list.get(0), list.get(0).getConditionValue());
        }

    }

    /**
     * Binds the views of the inflated layout, builds the adapter and hooks up the click and text
     * listeners; the range input starts hidden because isCustom is still false.
     */
    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.pw_filtrate_list_layout, this);
        mLvDialogSelectList = (ListView) rootView.findViewById(R.id.lv_dialog_select_list);
        mLlCustomInputLayout = (LinearLayout) rootView.findViewById(R.id.ll_custom_input_layout);
        mEetCustomStart = (ExtEditText) rootView.findViewById(R.id.eet_custom_start);
        mEetCustomEnd = (ExtEditText) rootView.findViewById(R.id.eet_custom_end);
        mTvCustomUnit = (TextView) rootView.findViewById(R.id.tv_custom_unit);
        mLlCheckLayout = (LinearLayout) rootView.findViewById(R.id.ll_check_layout);
        mEbNotCondition = (ExtButton) rootView.findViewById(R.id.eb_not_condition);
        mEbSubmit = (ExtButton) rootView.findViewById(R.id.eb_submit);
        mPopupDismiss = rootView.findViewById(R.id.popup_dismiss);

        adapter = new LabelThreeListAdapter(mContext);

        adapter.setShowOkCheck(false);
        // Both adapter modes leave the button row hidden at first; the flagged setLabelList sets
        // its final visibility.
        mLlCheckLayout.setVisibility(adapter.isRadio() ? View.GONE : View.GONE);
        mLlCustomInputLayout.setVisibility(isCustom() ? VISIBLE : GONE);
        setDefaulCustomHint();
        mLvDialogSelectList.setAdapter(adapter);
        mLvDialogSelectList.setOnItemClickListener(itemClickListener);

        mEbSubmit.setOnClickListener(onClick);
        mEetCustomStart.setOnClickListener(onClick);
        mEetCustomEnd.setOnClickListener(onClick);
        mEbNotCondition.setOnClickListener(onClick);
        mEetCustomStart.addTextChangedListener(editclick);
        mEetCustomEnd.addTextChangedListener(editclick);
    }

    /**
     * 价格区间输入框文字变化
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every change to either field, including those made by this class, clears the adapter's
        // selection if anything is selected.
        @Override
        public void afterTextChanged(Editable edit) {
            //输入监听每次都调用
            if (adapter.getSelectedItemList() == null || adapter.getSelectedItemList().size() > 0) {
                adapter.unSelectedAll();
            }
        }
    };

    /**
     * Missing or empty texts are replaced by the default hints and unit label; the overload below
     * resets all three.
     */
    public void setDefaulCustomHint(String unit, String minDefaultHint, String maxDefaultHint) {
        mEetCustomStart.setHint(TextUtils.isEmpty(minDefaultHint) ? "最低价格" : minDefaultHint);
        mEetCustomEnd.setHint(TextUtils.isEmpty(maxDefaultHint) ? "最高价格" : maxDefaultHint);
        mTvCustomUnit.setText(TextUtils.isEmpty(unit) ? "价格区间(万)" : unit);
    }

    public void setDefaulCustomHint() {
        setDefaulCustomHint(null, null, null);
    }

    /**
     * Handlers call this with no null check, so assign it before the panel takes any tap.
     */
    private OnFiltrateSelectedListener listener;

    /**
     * 设置列表适配器的数据
     *
     * @param labelList 适配器标签数据
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {
        // List-only setup: the button row and range input are hidden, but the adapter's radio flag
        // and isCustom stay as they were.
        adapter.setLabelList(labelList);
        mLlCheckLayout.setVisibility(View.GONE);
        mLlCustomInputLayout.setVisibility(GONE);
        calculateHeight();
    }

    public void setLabelList(ArrayList<LabelThreeSubModel> labelList, boolean isRadio, boolean isCustom) {
        adapter.setLabelList(labelList);
        // The mode must be set first, since the visibility branch below reads adapter.isRadio.
        adapter.setRadio(isRadio);
        setCustom(isCustom);
        // Only radio mode without custom input hides the buttons; multi-select needs submit to
        // report, and radio with custom input needs it for a typed range.
        if (isRadio && isCustom) {
            mLlCheckLayout.setVisibility(View.VISIBLE);
        } else {
            mLlCheckLayout.setVisibility(adapter.isRadio() ? View.GONE : View.VISIBLE);
        }
        mLlCustomInputLayout.setVisibility(isCustom() ? VISIBLE : GONE);

        calculateHeight();
    }

    /**
     * 动态计算ListView的高度
     */
    private void calculateHeight() {
        // Rows are inflated anew and measured unconstrained; with one to five rows the list height
        // is their sum plus dividers, e.g. four 100px rows with 1px dividers give 403px.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, mLvDialogSelectList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = mLvDialogSelectList.getLayoutParams();
        // More than five rows caps the height at 40dp times five plus 20dp, 220dp in all, leaving
        // the rest to scroll; the summed height is not used in that case.
        if (adapter.getCount() > 5) {
            layoutParams.height = DisplayUtil.dip2px(mContext, 40 * 5) + DisplayUtil.dip2px(mContext, 20);
        } else if (adapter.getCount() == 0) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = totalHeight + mLvDialogSelectList.getDividerHeight() * (adapter.getCount() - 1);
        }
        mLvDialogSelectList.setLayoutParams(layoutParams);
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public LabelThreeListAdapter getListAdapter() {
        return adapter;
    }

    public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
        this.listener = listener;
    }
}
