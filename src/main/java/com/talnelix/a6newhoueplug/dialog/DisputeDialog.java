/*
 * A dialog that records a dispute. The user picks a dispute type from a list fetched on first use
 * and then writes or edits a description. On confirm, the type id and text go to the SelectUtils
 * callback passed to the constructor and the dialog closes. Types are fetched through
 * ToolUtils.getUptOnRecordsFiltrate, parsed from JSON with Gson, and cached in disputeType, so
 * later taps open the menu straight away. Picking a type stores its id, shows its key and prefills
 * the description.
 */
package com.talnelix.a6newhoueplug.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.putonrecords.ControversialTypeModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PutOnRecordsFiltrateModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.library.interfaces.SelectUtils;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;
import com.google.gson.Gson;

import java.util.List;

public class DisputeDialog extends Dialog {


	/**
	 * Receives the ControversialTypeModel built on a successful confirm; no other path calls it.
	 */
	private SelectUtils selectUtils ;
	/**
	 * Must be an Activity, because getDisputeTtype casts it to Activity for the fetch.
	 */
	private Context context ;
	private LinearLayout ll_dispute_type;
	private TextView tv_dispute_type,mPhpTvCancel,mNhpTvConfirm;
	private ExtEditText mNhpEetDispute;
	/**
	 * Cached types; null until the first fetch that returns at least one item.
	 */
	private List<ControversialTypeModel> disputeType;
	/**
	 * An empty value means no type has been picked yet; confirm checks this first.
	 */
	private String typeId="";
    public DisputeDialog(Context context, int theme, SelectUtils selectUtils) {
		super(context, theme);
		this.selectUtils = selectUtils;
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// InitViews must run after setContentView, since its findViewById calls search this
		// layout.
		setContentView(R.layout.nhp_item_dispute);
		InitViews();
	}

	private void InitViews() {
		ll_dispute_type = (LinearLayout) findViewById(R.id.ll_dispute_type);
		tv_dispute_type = (TextView) findViewById(R.id.tv_dispute_type);
		mNhpEetDispute = (ExtEditText) findViewById(R.id.nhp_eet_dispute);
		mPhpTvCancel = (TextView) findViewById(R.id.php_tv_cancel);
		mNhpTvConfirm = (TextView) findViewById(R.id.nhp_tv_confirm);

		ll_dispute_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDisputeTtype();
			}
		});
		//设置点击事件
		mPhpTvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mNhpTvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String eetDispute = mNhpEetDispute.getText().toString();
				// The type check comes before the description check, so with both missing only the
				// "choose a type" toast shows.
				if(TextUtils.isEmpty(DisputeDialog.this.typeId)){
					Toast.makeText(context, "请选择争议类型", Toast.LENGTH_SHORT).show();
					return;
				}
				// Text made only of spaces passes, since TextUtils.isEmpty checks length only.
				if(!TextUtils.isEmpty(eetDispute)){
					// The model sent out carries only disId and desc.
					ControversialTypeModel model = new ControversialTypeModel();
					model.setDisId(DisputeDialog.this.typeId);
					model.setDesc(eetDispute);
					selectUtils.getData(model);
					dismiss();
				}else{
					Toast.makeText(context, "请输入争议说明", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * 获取争议类型
	 */
	private void getDisputeTtype() {
		// A cache hit skips the fetch and the loading dialog.
		if(disputeType!=null&&disputeType.size() > 0){
			selectType();
		}else{
			SysAlertDialog.showLoadingDialog(context,"获取中...");
			ToolUtils.getUptOnRecordsFiltrate((Activity) context, new SelectUtils() {
				@Override
				public void getData(Object data) {
					// The loading dialog is closed first, so every branch below, success or
					// failure, leaves it closed.
					SysAlertDialog.cancelLoadingDialog();
					// The callback data is cast to String; null or empty is reported as a failure.
					String json = (String) data;
					if(!TextUtils.isEmpty(json)){
						// Keeps only getDisputeType from the parsed model. An empty result is not
						// cached, so the next tap fetches again.
						List<ControversialTypeModel> model = new Gson().fromJson(json, PutOnRecordsFiltrateModel.class).getDisputeType();
						if(model!=null&&model.size() > 0){
							disputeType = model;
							selectType();
						}else{

							Toast.makeText(context, "暂无争议类型", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
	}

	private void selectType() {
		// Labels are built at the same indexes as disputeType. For example, key "A" with desc "B"
		// shows as "A(B)", and key "A" with an empty desc shows as "A".
		String[] disputeNmeList = new String[disputeType.size()];
		for ( int i= 0;i<disputeType.size();i++) {
			if(!TextUtils.isEmpty(disputeType.get(i).getDesc())){
				disputeNmeList[i] = disputeType.get(i).getKey()+"("+disputeType.get(i).getDesc()+")";
			}else{
				disputeNmeList[i]  = disputeType.get(i).getKey();
			}

		}
		SysAlertDialog.showListviewAlertMenu(context, "选择争议", disputeNmeList, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// which is the menu row index, and it equals the disputeType index because labels
				// were built in order.
				final ControversialTypeModel object = disputeType.get(which);
				typeId = object.getDisId();
				tv_dispute_type.setText(object.getKey());
				// Replaces whatever the user had already typed with the type's own desc.
				mNhpEetDispute.setText(object.getDesc());
			}
		});
	}

	/**关闭弹窗时执行*/
	@Override
	public void dismiss() {
		// Both the cancel button and a successful confirm close the dialog through this override.
		System.out.println("dialog dismiss...");
		super.dismiss();
	}


}
