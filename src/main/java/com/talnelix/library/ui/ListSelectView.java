/*
 * A filter panel that lists label options, optionally accepts a typed minimum and maximum, and
 * reports the user's choice through OnFiltrateSelectedListener. setLabelList loads the adapter,
 * sets radio or multi-select mode, shows or hides the button row and range input, and then sizes
 * the list. A row tap clears the range fields and, in radio mode, reports the row at once. Submit
 * sends the first selected row with its getIdStr, or, when no row is selected, a model built from
 * the typed range. Typing in either field clears the list selection, so a list pick and a typed
 * range are never sent together. The listener must be set before the user interacts.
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

public class ListSelectView extends LinearLayout {

    private Context mContext;
    private boolean isCustom;//是否具备自定义输入框

    private boolean isSubmit;

    public FiltrateTitleModel models;

    /**
     * Every constructor inflates the layout and wires the listeners through initView, so the list
     * stays empty until setLabelList is called.
     */
    public ListSelectView(Context context) {
        super(context);
        initView();
    }

    public ListSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListSelectView(Context context, @Nullable AttributeSet attrs, int defStyle) {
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
     * is submitted, so the next click always passes the repeat check.
     */
    private int fatherPosition = -1;
    /**
     * 列表点击
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is an exclusive choice: picking it clears every selection, while picking any
            // other row drops row 0's flag so the two never show as selected together.
            if (position == 0) {
                adapter.unSelectedAll();
            } else {
                if (adapter.getItem(0).isSelect()) {
                    adapter.getItem(0).setSelect(false);
                    adapter.notifyDataSetChanged();
                }
            }
            // Clearing the fields fires the text watcher, which clears the adapter's selection;
            // this must happen before setSelectedItem, or the new pick would be wiped at once.
            mEetCustomStart.setText(null);
            mEetCustomEnd.setText(null);

            adapter.setSelectedItem(position);
            // Tapping the row already reported, e.g. position 3 twice in a row, stops here so the
            // listener is not told twice.
            if (adapter.getCurrentPosition() == fatherPosition) {
                return;
            }
            fatherPosition = adapter.getCurrentPosition();
            // Only radio mode reports on tap, with an empty second argument; multi-select waits
            // for the submit button.
            if (adapter.isRadio()) {
                listener.onSelected(adapter.getItem(position), "");
            }
        }


    };

    private OnClickListener onClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two range fields also route their clicks here, but their ids match neither
            // branch, so those clicks do nothing.
            int id = v.getId();
            // The clear button resets the list, the fields and the repeat guard, then reports the
            // selection list, which unSelectedAll has just emptied.
            if (id == R.id.eb_not_condition) {
                adapter.unSelectedAll();
                mEetCustomStart.setText(null);
                mEetCustomEnd.setText(null);
                fatherPosition = -1;
                listener.onMultiple(adapter.getSelectedItemList());
            } else if (id == R.id.eb_submit) {
                isSubmit = true;
                ArrayList<LabelThreeSubModel> list = adapter.getSelectedItemList();
                // A list selection wins over typed values: only the first selected item is sent,
                // with its getIdStr as the second argument.
                if (list != null&&list.size()>0) {
                    listener.onSelected(adapter.getSelectedItemList().get(0), adapter.getSelectedItemList().get(0).getIdStr());
                }else {
                    list = new ArrayList<>();
                    String start = mEetCustomStart.getText().toString().trim();
                    String end = mEetCustomEnd.getText().toString().trim();
                    // A blank field counts as 0, so submitting with both fields empty leads to the
                    // 0-0 case in setCustomPrice.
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
        // Negative bounds only raise a toast; nothing is reported.
        if(startInt<0||endInt<0){
            Toast.makeText(mContext,"请输入有效的值",Toast.LENGTH_SHORT).show();;
            return;
        }
        // If both bounds are set but reversed, e.g. 80 and 30, the fields are rewritten to 30 and
        // 80 and "30-80" is reported. The locals are then swapped and the blocks below skipped.
        if (startInt > endInt && endInt != 0 && startInt != 0) {
            mEetCustomStart.setText(endInt + "");
            mEetCustomEnd.setText(startInt + "");

            list.add(new LabelThreeSubModel(endInt + "-" + startInt, endInt + "-" + startInt));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
            int temp = endInt;
            endInt = startInt;
            startInt = temp;
            return;
        }

        // Past the reversed case, exactly one of the five blocks below fires, and it adds one
        // model and reports it; for 30 and 80 this first block builds "30-80" for both constructor
        // arguments.
        if (startInt != 0 && startInt < endInt) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, startInt + "-" + endInt));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }
        if (startInt == endInt&&startInt!=0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, startInt + "-" + endInt));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }

        // Both zero gives "0-0" labelled 不限; start 0 with end 50 gives "0-50" and 50以下; start 30
        // with end 0 gives "30-0" and 30以上.
        if (startInt==0&&endInt==0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, "不限"));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }
        if (startInt==0&&endInt!=0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, endInt+"以下"));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }
        if (startInt!=0&&endInt==0) {
            list.add(new LabelThreeSubModel(startInt + "-" + endInt, startInt+"以上"));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }

    }

    /**
     * Finds the children of the inflated layout, creates the adapter and attaches the click and
     * text listeners; isCustom is still false here, so the range input starts hidden.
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
        // The button row starts hidden in either adapter mode; the three-argument setLabelList
        // decides later whether to show it.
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

        // Any edit, including the clears this class makes itself, drops the list selection when
        // one exists.
        @Override
        public void afterTextChanged(Editable edit) {
            //输入监听每次都调用
            if (adapter.getSelectedItemList() == null || adapter.getSelectedItemList().size() > 0) {
                adapter.unSelectedAll();
            }
        }
    };

    /**
     * Null or empty arguments fall back to the default minimum, maximum and unit texts; the
     * no-argument form below restores all three.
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
     * Every handler calls this without a null check, so it must be set before the user taps a row
     * or button.
     */
    private OnFiltrateSelectedListener listener;

    /**
     * 设置列表适配器的数据
     *
     * @param labelList 适配器标签数据
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {
        // Shows only the list: the button row and range input are hidden, while the adapter's
        // radio flag and isCustom keep their earlier values.
        adapter.setLabelList(labelList);
        mLlCheckLayout.setVisibility(View.GONE);
        mLlCustomInputLayout.setVisibility(GONE);
        calculateHeight();
    }

    public void setLabelList(ArrayList<LabelThreeSubModel> labelList, boolean isRadio, boolean isCustom) {
        adapter.setLabelList(labelList);
        // setRadio runs before the visibility checks because they read adapter.isRadio.
        adapter.setRadio(isRadio);
        setCustom(isCustom);
        // The button row is hidden only for radio without custom input; multi-select needs submit
        // to report, and radio with custom input needs it to send a typed range.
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
        // Each row is built fresh and measured with unspecified specs; up to five rows the list
        // gets their summed height plus the dividers between them, e.g. three 120px rows with 2px
        // dividers give 364px.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, mLvDialogSelectList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = mLvDialogSelectList.getLayoutParams();
        // Beyond five rows the height is fixed at 40dp times five plus 20dp, 220dp in all, and the
        // list scrolls; the measured total goes unused then.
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
