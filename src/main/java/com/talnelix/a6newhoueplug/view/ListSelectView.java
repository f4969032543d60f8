/*
 * Shows one selectable list and reports choices to an OnFiltrateSelectedListener. The list can
 * come with a custom price-range input pair and a row holding a 不限 button and a submit button. In
 * radio mode a tap reports the tapped item directly; otherwise selections are collected and
 * reported on submit. Typing in either range field drops the list selections, so submit then
 * builds a range item from the two fields. setLabelList decides which parts are visible and sizes
 * the list to its content.
 */
package com.talnelix.a6newhoueplug.view;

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

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.other.LabelThreeListAdapter;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.ui.ExtButton;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.utils.DisplayUtil;

import java.util.ArrayList;

public class ListSelectView extends LinearLayout {
    private Context                      mContext;
    private View                         rootView;
    /**
     * Unit label text given to the extra constructor. Through the label it also decides whether
     * range names end in 元 or 万.
     */
    private String                       inputTest;
    private ListView                     mLvDialogSelectList;
    private ExtEditText                  mEetCustomStart;
    private ExtEditText                  mEetCustomEnd;
    private View                         mPopupDismiss;
    private LinearLayout                 mLlCustomInputLayout;
    private LinearLayout                 mLlCheckLayout;
    private boolean                      isSubmit;
    private ExtButton                    mEbNotCondition;
    private ExtButton                    mEbSubmit;
    private TextView                     mTvCustomUnit;
    private boolean                      isCustom;
    private LabelThreeListAdapter        adapter;
    private OnFiltrateSelectedListener   listener;

    public ListSelectView(Context context) {
        super(context);
        initView();
    }

    public ListSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores inputTest before initView, so the first setDefaulCustomHint call uses it as the unit
     * label. The other constructors leave it null and get the defaults.
     */
    public ListSelectView(Context context, String inputTest) {
        super(context);
        this.inputTest = inputTest;
        initView();
    }


    private void initView() {
        mContext = getContext();
        rootView = inflate(mContext, R.layout.nhp_pw_filtrate_list_layout, this);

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
        mLlCheckLayout.setVisibility(adapter.isRadio() ? GONE : GONE);
        // isCustom is still false at construction, so the custom inputs stay hidden until
        // setLabelList is called with isCustom true.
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
     * Each null or empty argument falls back to a default hint or label. setCustomPrice later
     * reads the label text, so a label without "万元" makes range names use 元.
     */
    public void setDefaulCustomHint(String customHint, String minPrice, String maxPrice) {
        mEetCustomStart.setHint(TextUtils.isEmpty(minPrice) ? "最低价格" : minPrice);
        mEetCustomEnd.setHint(TextUtils.isEmpty(maxPrice) ? "最高价格" : maxPrice);
        mTvCustomUnit.setText(TextUtils.isEmpty(customHint) ? "价格区间(万元)" : customHint);
    }

    public void setDefaulCustomHint() {
        setDefaulCustomHint(inputTest, null, null);
    }

    /**
     * Plain list: both the check row and the custom inputs are hidden, whatever the radio flag
     * says.
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {
        adapter.setLabelList(labelList);
        mLlCheckLayout.setVisibility(GONE);
        mLlCustomInputLayout.setVisibility(GONE);
        calculateHeight();
    }

    /**
     * A null or empty list changes nothing, including the radio and custom flags. The check row is
     * hidden only for a radio list without custom input. A radio list with custom input shows it,
     * so a typed range can still be submitted.
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList, boolean isRadio, boolean isCustom) {
        if (labelList != null && labelList.size() > 0) {
            adapter.setLabelList(labelList);
            adapter.setRadio(isRadio);
            setCustom(isCustom);
            if(isRadio&&isCustom){
                mLlCheckLayout.setVisibility(VISIBLE);
            }else{
                mLlCheckLayout.setVisibility(adapter.isRadio() ? GONE : VISIBLE);
            }
            mLlCustomInputLayout.setVisibility(isCustom() ? VISIBLE : GONE);
            calculateHeight();
        }
    }

    /**
     * -1 means no item is the last report: none has been reported yet, or 不限 or a custom range
     * was reported after it.
     */
    private int fatherPosition = -1;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Item 0 excludes the others. Tapping it clears every selection, and tapping any other
            // item clears item 0's flag directly and refreshes the list.
            if (position == 0) {
                adapter.unSelectedAll();
            } else {
                if (adapter.getItem(0).isSelect()) {
                    adapter.getItem(0).setSelect(false);
                    adapter.notifyDataSetChanged();
                }
            }

            // The fields are cleared before setSelectedItem because clearing them can run
            // editclick, whose unSelectedAll would otherwise undo the new selection.
            mEetCustomStart.setText(null);
            mEetCustomEnd.setText(null);

            adapter.setSelectedItem(position);
            // fatherPosition holds the last reported item, so tapping the same item twice in radio
            // mode reports it once, with an empty title. In multi mode the position is tracked,
            // but nothing is reported until submit.
            if (adapter.getCurrentPosition() != (fatherPosition)) {
                fatherPosition = adapter.getCurrentPosition();

                if (adapter.isRadio()) {
                    listener.onSelected(adapter.getItem(position), "");
                }

            }

        }
    };


    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clears the list and both fields and resets fatherPosition, so the next tap on
                // any item reports again. It then reports a new 不限 item whose name is also the
                // title.
                case R.id.eb_not_condition:

                    adapter.unSelectedAll();
                    mEetCustomStart.setText(null);
                    mEetCustomEnd.setText(null);
                    fatherPosition = -1;
                    LabelThreeSubModel item = new LabelThreeSubModel("不限", "不限");
                    listener.onSelected(item, item.getName());

                    break;
                case R.id.eb_submit:

                    isSubmit = true;

                    // Selected items take priority over typed values. Only the first selected item
                    // is reported, with its id string as the title.
                    if (adapter.getSelectedItemList() != null && adapter.getSelectedItemList().size() > 0) {
                        listener.onSelected(adapter.getSelectedItemList().get(0), adapter.getSelectedItemList().get(0).getIdStr());
                    } else {
                        ArrayList<LabelThreeSubModel> items = new ArrayList<>();


                        // Empty fields count as 0, so two empty fields lead to the 不限 case in
                        // setCustomPrice. Non-empty text is parsed with Integer.valueOf and must
                        // be a plain integer.
                        String startStr = mEetCustomStart.getText().toString().trim();
                        String endStr = mEetCustomEnd.getText().toString().trim();
                        int startPrice = Integer.valueOf(TextUtils.isEmpty(startStr) ? "0" : startStr);
                        int endPrice = Integer.valueOf(TextUtils.isEmpty(endStr) ? "0" : endStr);
                        fatherPosition = -1;
                        setCustomPrice(startPrice, endPrice, items);
                    }
                    break;
            }
        }
    };

    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any typing clears the list selections, and so does a null selection list, which
            // sends a later submit down the custom-range path.
            if (adapter.getSelectedItemList() == null || adapter.getSelectedItemList().size() > 0) {
                adapter.unSelectedAll();
            }
        }
    };

    /**
     * For non-negative inputs exactly one of the five cases below applies, and it reports a new
     * item whose id string is also the title. items starts empty, so get(0) is that new item. A
     * negative value shows a toast and reports nothing.
     */
    private void setCustomPrice(int startPrice, int endPrice, ArrayList<LabelThreeSubModel> items) {
        // true when the unit label is not in "万元", so plain "元" is used
        boolean isUnit = !mTvCustomUnit.getText().toString().trim().contains("万元");
        if (startPrice < 0 || endPrice < 0) {
            Toast.makeText(mContext, "请输入有效的值", Toast.LENGTH_SHORT).show();
            return;
        }
        // When both ends are non-zero and reversed, the fields are swapped on screen and so are the
        // local values, so the ordered check below reports the range once. For example, 300 and 100
        // give id "100-300" and name "100-300万" under a "万元" label.
        if (startPrice > endPrice && endPrice != 0 && startPrice != 0) {
            mEetCustomStart.setText(endPrice + "");
            mEetCustomEnd.setText(startPrice + "");

            int temp = endPrice;
            endPrice = startPrice;
            startPrice = temp;
        }

        // Ordered range with both ends set. For example, 5 and 20 give the name "5-20元" when the
        // label lacks "万元".
        if (startPrice != 0 && startPrice < endPrice) {
            items.add(new LabelThreeSubModel(startPrice + "-" + endPrice, startPrice + "-" + endPrice + (isUnit ? "元" : "万")));
            listener.onSelected(items.get(0), items.get(0).getIdStr());
        }

        // Equal ends: 50 and 50 give id "50-50" and the name "50-50万" under a "万元" label.
        if (startPrice == endPrice && startPrice != 0) {
            items.add(new LabelThreeSubModel(startPrice + "-" + endPrice, startPrice + "-" + endPrice + (isUnit ? "元" : "万")));
            listener.onSelected(items.get(0), items.get(0).getIdStr());
        }
        // Both ends empty or zero: the id is "0-0" and the name is 不限.
        if (startPrice == 0 && endPrice == 0) {
            items.add(new LabelThreeSubModel(startPrice + "-" + endPrice, "不限"));
            listener.onSelected(items.get(0), items.get(0).getIdStr());
        }
        // Upper bound only: 0 and 80 give id "0-80" and the name "80万以下" under a "万元" label.
        if (startPrice == 0 && endPrice != 0) {
            items.add(new LabelThreeSubModel(startPrice + "-" + endPrice, endPrice + (isUnit ? "元以下" : "万以下")));
            listener.onSelected(items.get(0), items.get(0).getIdStr());
        }

        // Lower bound only, with 999999 as the upper end of the id: 120 and 0 give id "120-999999"
        // and the name "120万以上" under a "万元" label.
        if (startPrice != 0 && endPrice == 0) {
            items.add(new LabelThreeSubModel(startPrice + "-" + 999999, startPrice + (isUnit ? "元以上" : "万以上")));
            listener.onSelected(items.get(0), items.get(0).getIdStr());
        }
    }

    //动态设置tablist的高度
    private void calculateHeight() {
        // Items are measured with unspecified size. More than four items get a fixed 160dp plus
        // 20dp, and an empty list gets 0. One to four items get their summed heights plus the
        // dividers between them; for example, three 40px rows with 1px dividers give 122px.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, mLvDialogSelectList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mLvDialogSelectList.getLayoutParams();
        if (adapter.getCount() > 4) {
            params.height = DisplayUtil.dip2px(mContext, 160) + DisplayUtil.dip2px(mContext, 20);
        } else if (adapter.getCount() == 0) {
            params.height = 0;
        } else {
            params.height = totalHeight + (mLvDialogSelectList.getDividerHeight() * (adapter.getCount() - 1));
        }

        mLvDialogSelectList.setLayoutParams(params);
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

    /**
     * Must be set before a radio tap, a 不限 press or a submit, since each of those calls it
     * directly.
     */
    public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
        this.listener = listener;
    }
}
