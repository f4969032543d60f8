/*
 * Runs one click sequence on ListSelectView and on ListSelectViewNet, each holding a single
 * "0-200" label. Both report to a shared listener that records the id string of each pick and "不限"
 * for each onMultiple call. range() types a start and an end and presses submit. tap() clicks the
 * first row of the list.
 */
package com.talnelix.library.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnelix.library.R;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.LabelThreeSubModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListSelectViewTest {

    /**
     * Both library panels: a reversed range is reported once, and an item is reported again after
     * 不限 or a range.
     */
    @Test
    public void rangesAndRepeatedItems() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reported = new ArrayList<>();
        OnFiltrateSelectedListener listener = new OnFiltrateSelectedListener() {
            public void onSelected(LabelThreeSubModel model, String title) {
                // For a typed range, the id string is the range as "start-end".
                reported.add(model.getIdStr());
            }

            public void onMultiple(ArrayList<LabelThreeSubModel> list) {
                // onMultiple is recorded as the marker "不限"; in the sequence below it comes from
                // the not-condition button.
                reported.add("不限");
            }
        };
        ListSelectView plain = new ListSelectView(a);
        plain.setLabelList(new ArrayList<>(Arrays.asList(new LabelThreeSubModel("0-200", "200以下"))), true, true);
        plain.setOnFiltrateSelectedListener(listener);
        ListSelectViewNet net = new ListSelectViewNet(a);
        net.setLabelList(new ArrayList<>(Arrays.asList(new LabelThreeSubModel("0-200", "200以下"))), true, true);
        net.setOnFiltrateSelectedListener(listener);

        for (LinearLayout view : Arrays.<LinearLayout>asList(plain, net)) {
            // Cleared for each panel, so both must produce the very same six entries.
            reported.clear();
            range(view, "80", "30");
            tap(view);
            view.findViewById(R.id.eb_not_condition).performClick();
            tap(view);
            range(view, "50", "");
            tap(view);
            // Trace: 80 and 30 give "30-80", with the ends swapped and reported once. Tapping
            // gives "0-200", then not-condition gives "不限", then tapping gives "0-200" again. 50
            // with an empty end gives "50-0", then a last tap gives "0-200".
            assertEquals(Arrays.asList("30-80", "0-200", "不限", "0-200", "50-0", "0-200"), reported);
        }
    }

    private static void range(LinearLayout view, String start, String end) {
        ((EditText) view.findViewById(R.id.eet_custom_start)).setText(start);
        ((EditText) view.findViewById(R.id.eet_custom_end)).setText(end);
        view.findViewById(R.id.eb_submit).performClick();
    }

    private static void tap(LinearLayout view) {
        ListView lv = view.findViewById(R.id.lv_dialog_select_list);
        // The row view is built through the adapter so performItemClick has a view for position 0,
        // id 0.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
    }
}
