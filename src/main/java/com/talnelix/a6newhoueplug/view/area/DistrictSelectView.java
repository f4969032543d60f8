/*
 * A three-level area picker built from three number pickers whose labels come from a nested
 * DistrctSelectEntity list. setList stores the tree, and setData fills all three pickers starting
 * from the first entry of each level. After that, scrolling the first picker rebuilds the second
 * and third through setYj, and scrolling the second rebuilds the third through setEj. The chosen
 * position at each level is kept in three index fields, which the yj, ej and sj getters expose. A
 * level with no children hides the pickers below it.
 */
package com.talnelix.a6newhoueplug.view.area;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.DistrctSelectEntity;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 三级地址选择器
 */
public class DistrictSelectView  extends LinearLayout {
    private Context mContext;
    protected View rootView;
    protected CustomNumberPicker firstLevelPicker;
    protected CustomNumberPicker secondLevelPicker;
    protected CustomNumberPicker thirdLevelPicker;

    /**
     * Positions within the current parent at each level; a change at one level resets the levels
     * below it to 0 to match the rebuilt pickers.
     */
    private int firstLevelIndex;
    private int secondLevelIndex;
    private int thirdLevelIndex;

    public int getYjInt() {
        return firstLevelIndex;
    }

    /**
     * These setters only change the stored index; they neither move a picker nor rebuild the lower
     * levels.
     */
    public void setYjInt(int yjInt) {
        this.firstLevelIndex = yjInt;
    }

    public int getEjInt() {
        return secondLevelIndex;
    }

    public void setEjInt(int ejInt) {
        this.secondLevelIndex = ejInt;
    }

    public int getSjInt() {
        return thirdLevelIndex;
    }

    public void setSjInt(int sjInt) {
        this.thirdLevelIndex = sjInt;
    }

    /**
     * Each constructor runs initView before initData, because the listeners in initData are
     * attached to pickers that initView looks up.
     */
    public DistrictSelectView(Context context) {
        super(context);
        initView();
        initData();
    }

    public DistrictSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public DistrictSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.nhp_district_select_layout, this);

        firstLevelPicker = (CustomNumberPicker) rootView.findViewById(R.id.yj);
        secondLevelPicker = (CustomNumberPicker) rootView.findViewById(R.id.ej);
        thirdLevelPicker = (CustomNumberPicker) rootView.findViewById(R.id.sj);

        setNumberPickerDividerColor(mContext, firstLevelPicker);
        setNumberPickerDividerColor(mContext, secondLevelPicker);
        setNumberPickerDividerColor(mContext, thirdLevelPicker);

        firstLevelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置阻止子控件获取焦点
        secondLevelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置阻止子控件获取焦点
        thirdLevelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置阻止子控件获取焦点

    }

    private void initData() {
        // NumberPicker calls these listeners for user scrolls, not for setValue, so the resets to
        // 0 in setYj and setEj do not come back here; that is why the lower indices are zeroed by
        // hand.
        firstLevelPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e("=====", "点击 === 111" + oldVal + "　　　　" + newVal);
                // An unchanged first level is ignored, so the second and third pickers keep their
                // positions.
                if (newVal != firstLevelIndex) {
                    firstLevelIndex = newVal;
                    secondLevelIndex = 0;
                    thirdLevelIndex = 0;
                    setYj();
                }
            }
        });

        secondLevelPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e("=====", "点击 === 2222" + oldVal + "　　　　" + newVal);
                // Unlike the first picker there is no equality check, so every change rebuilds the
                // third level from the new second-level entry.
                secondLevelIndex = newVal;
                thirdLevelIndex = 0;
                setEj();
            }
        });

        thirdLevelPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e("=====", "点击 === 333" + oldVal + "　　　　" + newVal);
                // The deepest level only records its index; nothing below it needs rebuilding.
                thirdLevelIndex = newVal;
            }
        });
    }

    /**
     * Reaches NumberPicker's private divider fields by reflection: mSelectionDivider gets a white
     * ColorDrawable and mSelectionDividerHeight is set to 1. Each loop stops at its first match.
     * If a field is absent, the picker keeps its own divider, and any reflection or resource error
     * is printed and skipped so setup goes on.
     */
    private void setNumberPickerDividerColor(Context context, NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.white));
                    pf.set(numberPicker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    //设置Divider的高度,单位是像素
                    pf.set(numberPicker, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


    }

    List<DistrctSelectEntity> list;

    /**
     * Keeps the caller's list by reference; setYj and setEj later index into it directly, so it
     * must not shrink while the view is in use.
     */
    public void setList(List<DistrctSelectEntity> list) {
        this.list = list;
        setData();
    }

    private void setData() {
        // Null or empty data leaves the pickers and indices exactly as they were.
        if (list == null || list.size() <= 0) {
            return;
        }

        String[] firstLevelNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            firstLevelNames[i] = list.get(i).getArea_name();
        }
        // The stored indices start again at the first entry of each level, as the pickers do.
        firstLevelIndex = 0;
        secondLevelIndex = 0;
        thirdLevelIndex = 0;
        // As in setYj, the old labels are cleared before the range changes and the new ones set
        // after it, so a value from the old data never indexes the new labels.
        firstLevelPicker.setDisplayedValues(null);
        firstLevelPicker.setMinValue(0);
        // A first level of 3 entries gives the range 0 to 2, one value per name.
        firstLevelPicker.setMaxValue(firstLevelNames.length - 1);
        firstLevelPicker.setValue(0);
        firstLevelPicker.setDisplayedValues(firstLevelNames);

        // The second and third levels start from entry 0 of their parent, matching the value 0
        // just set on the picker above.
        List<DistrctSelectEntity.ListBeanXX> secondLevelList = list.get(0).get_list();
        if (secondLevelList != null && secondLevelList.size() > 0) {
            String[] secondLevelNames = new String[secondLevelList.size()];
            for (int i = 0; i < secondLevelList.size(); i++) {
                secondLevelNames[i] = secondLevelList.get(i).getArea_name();
            }
            secondLevelPicker.setDisplayedValues(null);
            secondLevelPicker.setMinValue(0);
            secondLevelPicker.setMaxValue(secondLevelNames.length - 1);
            secondLevelPicker.setValue(0);
            secondLevelPicker.setDisplayedValues(secondLevelNames);
            secondLevelPicker.setVisibility(View.VISIBLE);

            List<DistrctSelectEntity.ListBeanX> thirdLevelList = list.get(0).get_list().get(0).get_list();
            if (thirdLevelList != null && thirdLevelList.size() > 0) {
                String[] thirdLevelNames = new String[thirdLevelList.size()];
                for (int i = 0; i < thirdLevelList.size(); i++) {
                    thirdLevelNames[i] = thirdLevelList.get(i).getArea_name();
                }
                thirdLevelPicker.setDisplayedValues(null);
                thirdLevelPicker.setMinValue(0);
                thirdLevelPicker.setMaxValue(thirdLevelNames.length - 1);
                thirdLevelPicker.setValue(0);
                thirdLevelPicker.setDisplayedValues(thirdLevelNames);
                thirdLevelPicker.setVisibility(View.VISIBLE);
            } else {
                thirdLevelPicker.setDisplayedValues(null);
                thirdLevelPicker.setVisibility(View.GONE);
            }
        } else {
            // Without a second level, both lower pickers are hidden and their labels dropped,
            // while secondLevelIndex and thirdLevelIndex stay at 0.
            secondLevelPicker.setDisplayedValues(null);
            thirdLevelPicker.setDisplayedValues(null);
            secondLevelPicker.setVisibility(View.GONE);
            thirdLevelPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the second picker from the children of the first-level entry at firstLevelIndex,
     * then the third from that entry's first child. It uses the same order as setData: clear the
     * labels, set the range, set the value, then set the labels. For example, if the entry at
     * firstLevelIndex 1 has 4 children, the second picker gets a range of 0 to 3 and sits at 0.
     */
    private void setYj() {
        List<DistrctSelectEntity.ListBeanXX> secondLevelList = list.get(firstLevelIndex).get_list();
        if (secondLevelList != null && secondLevelList.size() > 0) {
            String[] secondLevelNames = new String[secondLevelList.size()];
            for (int i = 0; i < secondLevelList.size(); i++) {
                secondLevelNames[i] = secondLevelList.get(i).getArea_name();
            }
            secondLevelPicker.setDisplayedValues(null);
            secondLevelPicker.setMinValue(0);
            secondLevelPicker.setMaxValue(secondLevelNames.length - 1);
            secondLevelPicker.setValue(0);
            secondLevelPicker.setDisplayedValues(secondLevelNames);
            secondLevelPicker.setVisibility(View.VISIBLE);
            List<DistrctSelectEntity.ListBeanX> thirdLevelList = list.get(firstLevelIndex).get_list().get(0).get_list();
            if (thirdLevelList != null && thirdLevelList.size() > 0) {
                String[] thirdLevelNames = new String[thirdLevelList.size()];
                for (int i = 0; i < thirdLevelList.size(); i++) {
                    thirdLevelNames[i] = thirdLevelList.get(i).getArea_name();
                }
                if (thirdLevelNames.length > 0) {
                    Log.e("========","地区长度 === "+(thirdLevelNames.length - 1));
                    thirdLevelPicker.setDisplayedValues(null);
                    thirdLevelPicker.setMinValue(0);
                    thirdLevelPicker.setMaxValue(thirdLevelNames.length - 1);
                    thirdLevelPicker.setValue(0);
                    thirdLevelPicker.setDisplayedValues(thirdLevelNames);
                    thirdLevelPicker.setVisibility(View.VISIBLE);
                } else {
                    thirdLevelPicker.setDisplayedValues(null);
                    thirdLevelPicker.setVisibility(View.GONE);
                }
            } else {
                thirdLevelPicker.setDisplayedValues(null);
                thirdLevelPicker.setVisibility(View.GONE);
            }
        } else {
            // An entry with no children hides both lower pickers, so only the first level stays
            // visible.
            secondLevelPicker.setDisplayedValues(null);
            thirdLevelPicker.setDisplayedValues(null);
            secondLevelPicker.setVisibility(View.GONE);
            thirdLevelPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Reads list at firstLevelIndex and then secondLevelIndex, so both must point inside the
     * current tree; for indices 1 and 2, the third picker shows the children of
     * list.get(1).get_list().get(2).
     */
    private void setEj() {
        List<DistrctSelectEntity.ListBeanX> thirdLevelList = list.get(firstLevelIndex).get_list().get(secondLevelIndex).get_list();
        if (thirdLevelList != null && thirdLevelList.size() > 0) {
            String[] thirdLevelNames = new String[thirdLevelList.size()];
            for (int i = 0; i < thirdLevelList.size(); i++) {
                thirdLevelNames[i] = thirdLevelList.get(i).getArea_name();
            }
            thirdLevelPicker.setDisplayedValues(null);
            thirdLevelPicker.setMinValue(0);
            thirdLevelPicker.setMaxValue(thirdLevelNames.length - 1);
            thirdLevelPicker.setValue(0);
            thirdLevelPicker.setDisplayedValues(thirdLevelNames);
            thirdLevelPicker.setVisibility(View.VISIBLE);
        } else {
            // A second-level entry with no children hides only the third picker.
            thirdLevelPicker.setDisplayedValues(null);
            thirdLevelPicker.setVisibility(View.GONE);
        }
    }

}
