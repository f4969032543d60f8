/*
 * Builds and shows small custom dialogs, each from its own layout inside a Dialog with the same
 * theme and a transparent window background. Each method fills in the views it needs and wires a
 * cancel button that only dismisses. Where there is a confirm button, it dismisses and then
 * reports back through the caller's SelectUtils. The dispute dialog also fetches a list of dispute
 * types on demand, lets the user pick one, and returns only the explanation text. No state is kept
 * between calls, so every call creates a new dialog.
 */
package com.talnelix.a6newhoueplug.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.DepartmentListAdapter;
import com.talnelix.a6newhoueplug.model.putonrecords.ControversialTypeModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PutOnRecordsFiltrateModel;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportDetailsModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;
import com.google.gson.Gson;

import java.util.List;

/**
 * Has only static methods and no fields, so separate dialogs never share state.
 */
public class TestDialog {

    /**
     * Shows a two-button confirm dialog; a null or empty title, content or button label leaves the
     * text already in the layout. Cancel closes without a callback, and confirm closes and then
     * calls selectUtils with an empty string, so the caller learns only that confirm was pressed.
     */
    public static void getPublilcTest(final Context context, String title, String content, String cancel, String confirm, SelectUtils selectUtils) {
        final Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View inflater = LayoutInflater.from(context).inflate(R.layout.nhp_item_public_test, null);
        TextView nhp_tv_title = (TextView) inflater.findViewById(R.id.nhp_tv_title);
        TextView nhp_tv_content = (TextView) inflater.findViewById(R.id.nhp_tv_content);
        TextView php_tv_cancel = (TextView) inflater.findViewById(R.id.php_tv_cancel);
        TextView nhp_tv_confirm = (TextView) inflater.findViewById(R.id.nhp_tv_confirm);

        if (!TextUtils.isEmpty(title)) {
            nhp_tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            nhp_tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            php_tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            nhp_tv_confirm.setText(confirm);
        }

        php_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        nhp_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the caller reacts.
                dialog.dismiss();
                selectUtils.getData("");
            }
        });

        // A color value of 0 is fully transparent, so the window adds no default background and
        // only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The view is attached before show() so the dialog opens already filled in.
        dialog.setContentView(inflater);
        dialog.show();
    }

    /**
     * Follows the same confirm/cancel flow as getPublilcTest but with a body text only; the title
     * and button labels stay as the layout defines them.
     */
    public static void getWxReport(final Context context, String longContent, SelectUtils selectUtils) {
        final Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View inflater = LayoutInflater.from(context).inflate(R.layout.nhp_wx_report, null);
        TextView nhp_tv_content = (TextView) inflater.findViewById(R.id.nhp_tv_content);
        TextView php_tv_cancel = (TextView) inflater.findViewById(R.id.php_tv_cancel);
        TextView nhp_tv_confirm = (TextView) inflater.findViewById(R.id.nhp_tv_confirm);
        if (!TextUtils.isEmpty(longContent)) {
            nhp_tv_content.setText(longContent);
            nhp_tv_content.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty or null longContent leaves no blank gap in
            // the layout.
            nhp_tv_content.setVisibility(View.GONE);
        }
        php_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        nhp_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                selectUtils.getData("");
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(inflater);
        dialog.show();
    }

    /**
     * Lets the user pick a dispute type and write an explanation, and returns only the explanation
     * through selectUtils, and only when it is non-empty. The context must be an Activity, because
     * the type loader receives it cast to one and the cast would otherwise throw.
     */
    public static void getDispute(final Context context, SelectUtils selectUtils) {
        final Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View inflater = LayoutInflater.from(context).inflate(R.layout.nhp_item_dispute, null);
        LinearLayout ll_dispute_type = (LinearLayout) inflater.findViewById(R.id.ll_dispute_type);
        TextView tv_dispute_type = (TextView) inflater.findViewById(R.id.tv_dispute_type);
        ExtEditText nhp_eet_dispute = (ExtEditText) inflater.findViewById(R.id.nhp_eet_dispute);
        TextView php_tv_cancel = (TextView) inflater.findViewById(R.id.php_tv_cancel);
        TextView nhp_tv_confirm = (TextView) inflater.findViewById(R.id.nhp_tv_confirm);

        ll_dispute_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on the type row fetches the list again; the loading dialog stays up
                // until the callback below cancels it, on success and failure alike.
                SysAlertDialog.showLoadingDialog(context, "获取中...");
                ToolUtils.getUptOnRecordsFiltrate((Activity) context, new SelectUtils() {
                    @Override
                    public void getData(Object params) {
                        SysAlertDialog.cancelLoadingDialog();
                        // The loader passes back a String; a null or empty value is treated as a
                        // failed fetch and handled by the else branch.
                        String data = (String) params;
                        if (!TextUtils.isEmpty(data)) {
                            PutOnRecordsFiltrateModel putOnRecordsFiltrateModel = new Gson().fromJson(data, PutOnRecordsFiltrateModel.class);
                            List<ControversialTypeModel> disputeType = putOnRecordsFiltrateModel.getDisputeType();
                            if (disputeType != null && disputeType.size() > 0) {
                                // Labels are the key followed by the description in parentheses,
                                // so key A with description B becomes "A(B)". They keep the index
                                // order of disputeType, so the click index maps straight back to
                                // the model.
                                String[] strings = new String[disputeType.size()];
                                for (int i = 0; i < disputeType.size(); i++) {
                                    strings[i] = disputeType.get(i).getKey() + "(" + disputeType.get(i).getDesc() + ")";
                                }
                                SysAlertDialog.showListviewAlertMenu(context, "驻场选择", strings, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Picking an entry shows its key in the type field and
                                        // prefills the explanation with its description, which the
                                        // user can still edit before confirming.
                                        ControversialTypeModel controversialTypeModel = disputeType.get(i);
                                        tv_dispute_type.setText(controversialTypeModel.getKey());
                                        nhp_eet_dispute.setText(controversialTypeModel.getDesc());
                                    }
                                });
                            } else {
                                Toast.makeText(context, "暂无争议类型", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        php_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        nhp_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the explanation text is returned, not the selected key; empty text keeps
                // the dialog open and shows a prompt instead of calling back.
                String content = nhp_eet_dispute.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    selectUtils.getData(content);
                } else {
                    Toast.makeText(context, "请输入争议说明", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(inflater);
        dialog.show();
    }

    /**
     * Shows a fixed two-button dialog with no caller-supplied text; confirm dismisses it and calls
     * back with an empty string.
     */
    public static void getSelectClient(final Context context, SelectUtils selectUtils) {
        final Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View inflater = LayoutInflater.from(context).inflate(R.layout.nhp_dialog_select_client, null);
        TextView php_tv_cancel = (TextView) inflater.findViewById(R.id.php_tv_cancel);
        TextView nhp_tv_confirm = (TextView) inflater.findViewById(R.id.nhp_tv_confirm);

        php_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        nhp_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                selectUtils.getData("");
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(inflater);
        dialog.show();
    }


    /**
     * 提醒部门
     */
    public static void getDepartmentTest(final Context context, String content) {
        final Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View inflater = LayoutInflater.from(context).inflate(R.layout.nhp_item_department_test, null);
        TextView nhp_tv_content = (TextView) inflater.findViewById(R.id.nhp_tv_content);
        TextView php_tv_cancel = (TextView) inflater.findViewById(R.id.php_tv_cancel);

        // Unlike the other dialogs, content is set without an emptiness check, so it always
        // replaces the layout's text. This dialog has only a close button and gives no callback.
        nhp_tv_content.setText(content);

        php_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(inflater);
        dialog.show();
    }

    /**
     * 提醒部门
     */
    public static void getDepartmentHzTest(final Context context, List<ReportDetailsModel.EmplListBean> list) {
        final Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View inflater = LayoutInflater.from(context).inflate(R.layout.nhp_item_department_hz_test, null);
        ListView lv_department = (ListView) inflater.findViewById(R.id.lv_department);
        TextView php_tv_cancel = (TextView) inflater.findViewById(R.id.php_tv_cancel);

        // The adapter constructor takes an Activity, so context must be one or the cast throws
        // ClassCastException.
        DepartmentListAdapter departmentListAdapter = new DepartmentListAdapter((Activity) context);
        lv_department.setAdapter(departmentListAdapter);

        // The list is handed to the adapter after the adapter is attached to the ListView; the
        // dialog itself offers only a close button.
        departmentListAdapter.setmList(list);

        php_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(inflater);
        dialog.show();
    }

}
