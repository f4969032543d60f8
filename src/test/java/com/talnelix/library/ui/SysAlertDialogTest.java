/*
 * Opens SysAlertDialog's date, date-time and year dialogs in a themed AppCompatActivity and finds
 * each through ShadowDialog.getLatestDialog. The test sets the pickers, presses a button and
 * collects the text the positive listener receives. The main looper is idled after each click so
 * posted work runs before the texts are read.
 */
package com.talnelix.library.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.talnelix.library.R;
import com.talnelix.library.utils.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysAlertDialogTest {

    /**
     * The pickers start at the date handed in (DateTimeUtils' texts), and "确定" hands back the chosen date as
     * "yyyy-MM-dd", or with the time as "yyyy-MM-dd HH:mm", the texts the screens and DateTimeUtils parse.
     */
    @Test
    public void dateDialogHandsBackTheChosenDateInTheParsedFormat() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.talnelix.a6newhoueplug.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        List<String> texts = new ArrayList<>();

        SysAlertDialog.showAlertDateTimeDialog(activity, "选择开始时间", "2020-05-06 08:30", "确定",
                (dialog, which, text) -> texts.add(text), "取消", null, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = dialog.findViewById(R.id.sys_dp_date);
        assertEquals(2020, datePicker.getYear());
        // DatePicker months count from zero, so May gives 4.
        assertEquals(4, datePicker.getMonth());
        assertEquals(6, datePicker.getDayOfMonth());
        // Month 1 is February, so the expected text is "2021-02-03".
        datePicker.updateDate(2021, 1, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main thread before the collected texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2021-02-03", texts.get(0));
        // Parsing both sides with the same pattern shows the text is in the "yyyy-MM-dd" form that
        // callers parse.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2021-02-03"), new SimpleDateFormat("yyyy-MM-dd").parse(texts.get(0)));

        SysAlertDialog.showAlertDateTimeDialog(activity, "选择预计到访时间", "2020-05-06", "确定",
                (d, which, text) -> texts.add(text), "取消", null, true);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker timePicker = dialog.findViewById(R.id.sys_tp_time);
        // Hour 9 and minute 5 must come back zero-padded as "09:05".
        timePicker.setCurrentHour(9);
        timePicker.setCurrentMinute(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-05-06 09:05", texts.get(1));
        assertTrue(DateTimeUtils.compareDateToCurrentData(texts.get(1)));   // parsed as a past time

        // cancel without a listener only closes the dialog
        SysAlertDialog.showAllYearTime(activity, "最新开盘", DateTimeUtils.getCurrentDateYMD(), "确定",
                (d, which, text) -> texts.add(text), "取消", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel button has a null listener, so the click must add nothing to texts.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two positive clicks added texts.
        assertEquals(2, texts.size());
    }
}
