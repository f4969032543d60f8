/*
 * Static helpers that build and show AlertDialogs for messages, item menus, one loading indicator,
 * a timed message, and picking a date or a date and time. Most helpers skip an empty title, and
 * the plain alert also skips empty button labels. The loading dialog is kept in a static field, so
 * a new one first dismisses the old one and cancelLoadingDialog can close it from any caller. The
 * date helper parses an initial text, fills the pickers from it, and on either button formats the
 * picked value back into text for the caller's listener.
 */
package com.talnelix.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talnelix.library.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 系统样式的对话框：提示、列表菜单、加载中、自动消失的提示、日期（时间）选择。
 * 日期文本与 DateTimeUtils 一致：日期 "yyyy-MM-dd"，日期时间 "yyyy-MM-dd HH:mm"。
 */
public class SysAlertDialog {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * The loading dialog now showing, or null; shared by showLoadingDialog and
     * cancelLoadingDialog.
     */
    private static Dialog mLoadingDialog;

    /**
     * 日期选择等对话框的按钮回调，text 为选中的日期（时间）文本
     */
    public interface OnDialogTextClickListener {
        /**
         * which is the button constant pressed, BUTTON_POSITIVE or BUTTON_NEGATIVE.
         */
        void onClick(DialogInterface dialog, int which, String text);
    }

    /**
     * 提示对话框；按钮文字为空时不显示该按钮，点击按钮后对话框关闭
     */
    public static Dialog showAlertDialog(Context context, String title, String message,
                                         String okText, DialogInterface.OnClickListener okListener,
                                         String cancelText, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(okText)) {
            // The listener may be null; the dialog still closes when the button is tapped.
            builder.setPositiveButton(okText, okListener);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        // show() both creates and displays the dialog and returns it, so callers can dismiss it
        // later.
        return builder.show();
    }

    /**
     * 列表菜单，which 为点中的下标
     */
    public static void showListviewAlertMenu(Context context, String title, String[] items,
                                             DialogInterface.OnClickListener listener) {
        // Tapping an item calls listener with that item's index and closes the menu.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setItems(items, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * 加载中对话框（同一时间只有一个），用 cancelLoadingDialog 关闭
     */
    public static void showLoadingDialog(Context context, String message) {
        // Closes any loading dialog still open, so there is never more than one.
        cancelLoadingDialog();
        View view = View.inflate(context, R.layout.sys_dialog_loading, null);
        TextView tvMessage = view.findViewById(R.id.sys_tv_loading_message);
        tvMessage.setText(message);
        // An empty message hides the text view.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Not cancelable, so neither the back key nor an outside tap closes it; it stays until
        // cancelLoadingDialog.
        mLoadingDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).show();
    }

    public static void cancelLoadingDialog() {
        if (mLoadingDialog != null) {
            // Skips dismiss if the dialog is already gone; the field is cleared in both cases.
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    /**
     * 显示一段时间后自动关闭的提示
     *
     * @param duration Toast.LENGTH_SHORT、Toast.LENGTH_LONG 或毫秒数
     */
    public static void showAutoHideDialog(Context context, String title, String message, int duration) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final Dialog dialog = builder.show();
        // Maps the Toast constants (0 and 1) to 2000 and 3500 ms and treats any other value as
        // milliseconds, so 5000 waits five seconds.
        long delay = duration == Toast.LENGTH_SHORT ? 2000 : duration == Toast.LENGTH_LONG ? 3500 : duration;
        // Runs on the main thread; the isShowing check covers a dialog the user already closed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, delay);
    }

    /**
     * 日期选择，或日期加时间选择
     *
     * @param date     初始日期（"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"，为空或不合格式时取当前时间）
     * @param withTime true 时同时选时间，回调 "yyyy-MM-dd HH:mm"；false 时回调 "yyyy-MM-dd"
     */
    public static void showAlertDateTimeDialog(Context context, String title, String date,
                                               String okText, OnDialogTextClickListener okListener,
                                               String cancelText, OnDialogTextClickListener cancelListener,
                                               boolean withTime) {
        // Starts at the current time, which stays in place when date is empty or matches neither
        // pattern.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            // Tries the date-time pattern first, because parse accepts leading text, so the
            // date-only pattern would take the date of a date-time text and drop its hour and
            // minute.
            for (String pattern : new String[]{DATE_TIME, DATE}) {
                try {
                    calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
                    // Stops at the first pattern that parses.
                    break;
                } catch (ParseException ignored) {
                }
            }
        }
        View view = View.inflate(context, R.layout.sys_dialog_date_time, null);
        final DatePicker datePicker = view.findViewById(R.id.sys_dp_date);
        final TimePicker timePicker = view.findViewById(R.id.sys_tp_time);
        // Calendar and DatePicker both count months from zero, so no adjustment is needed here.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // The time picker is always filled but shown only when withTime is true.
        timePicker.setVisibility(withTime ? View.VISIBLE : View.GONE);

        // One listener serves both buttons and chooses the callback by which.
        DialogInterface.OnClickListener buttonListener = (dialog, which) -> {
            OnDialogTextClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? okListener : cancelListener;
            if (listener != null) {
                // month + 1 turns DatePicker's zero-based month into text, so month index 2
                // becomes 03; zero padding keeps the yyyy-MM-dd shape.
                String text = String.format(Locale.CHINA, "%04d-%02d-%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                if (withTime) {
                    // Appends a space and HH:mm, so hour 9 and minute 5 give " 09:05".
                    text += String.format(Locale.CHINA, " %02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
                listener.onClick(dialog, which, text);
            }
        };
        // Both buttons are set here without checking whether their labels are empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view)
                .setPositiveButton(okText, buttonListener)
                .setNegativeButton(cancelText, buttonListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * 年月日选择，回调 "yyyy-MM-dd"
     */
    public static void showAllYearTime(Context context, String title, String date,
                                       String okText, OnDialogTextClickListener okListener,
                                       String cancelText, OnDialogTextClickListener cancelListener) {
        // Passes withTime as false, so the callback gets date-only text.
        showAlertDateTimeDialog(context, title, date, okText, okListener, cancelText, cancelListener, false);
    }
}
