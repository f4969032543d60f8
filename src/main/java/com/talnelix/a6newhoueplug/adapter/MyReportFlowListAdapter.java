/*
 * Draws the steps of one report as a vertical timeline. Each record gets a dot, connector lines
 * above and below, and text giving the step name, time and optional extra data. The first row
 * hides its upper line and the last row its lower line, so the timeline starts and ends on a dot.
 * A step named "争议" gets a red dot, and a step named "已核实" shows a button that opens
 * UploadingConfirmationSlipActivity for the report. setmList replaces the records and redraws.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.activity.UploadingConfirmationSlipActivity;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportDetailsModel;
import com.talnelix.library.utils.RichTextStringUtils;

import java.util.List;

/**
 * 我的报备流程适配器
 */
public class MyReportFlowListAdapter extends BaseAdapter {
    private Activity activity;

    /**
     * Null until setmList is called; getCount treats null as zero rows.
     */
    private List<ReportDetailsModel.recordsBean> mList;

    public MyReportFlowListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looks the views up once at inflation and keeps them in the view's tag, so a recycled row
        // reuses them.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.nhp_item_report_flow, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReportDetailsModel.recordsBean bean = mList.get(position);
        // The cases are checked in order, so a single record counts as the first row and keeps its
        // bottom line visible. With three records, row 0 hides the top line, row 2 hides the
        // bottom, and row 1 shows both.
        if (position == 0) {
            viewHolder.mNhpViewTop.setVisibility(View.INVISIBLE);
            viewHolder.mNhpViewBottom.setVisibility(View.VISIBLE);
        } else if (position == mList.size() - 1) {
            viewHolder.mNhpViewTop.setVisibility(View.VISIBLE);
            viewHolder.mNhpViewBottom.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mNhpViewTop.setVisibility(View.VISIBLE);
            viewHolder.mNhpViewBottom.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(bean.getNowstep(), "争议")) {
            viewHolder.mNhpViewMiddle.setBackground(activity.getResources().getDrawable(R.drawable.nhp_bg_circle_red));
        } else {
            viewHolder.mNhpViewMiddle.setBackground(activity.getResources().getDrawable(R.drawable.nhp_bg_circle));
        }

        // Attaches the listener only in this branch; the else branch hides the button, so a
        // leftover listener on a recycled row cannot be tapped.
        if (TextUtils.equals(bean.getNowstep(), "已核实")){
            viewHolder.mNhpTvConfirmationSlip.setVisibility(View.VISIBLE);
            viewHolder.mNhpTvConfirmationSlip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the report id as AUTO_ID and TYPE 1 to the opened screen.
                    Intent intent=new Intent(activity,UploadingConfirmationSlipActivity.class);
                    intent.putExtra("AUTO_ID", bean.getReportid());
                    intent.putExtra("TYPE", 1);
                    activity.startActivity(intent);
                }
            });
        }else {
            viewHolder.mNhpTvConfirmationSlip.setVisibility(View.GONE);
        }

        // Reads as step, full-width colon, time, two spaces, then the extra data, or nothing when
        // it is null or empty; e.g. "已核实：T  note".
        viewHolder.mNhpTvFlow.setText(RichTextStringUtils
                .getBuilder(bean.getNowstep() + "：", activity)
                .append(bean.getCreatetime() + "  " + (TextUtils.isEmpty(bean.getData()) ? "" : bean.getData()))
                .setTextColor(R.color.text_black)
                .create());
        return convertView;
    }

    public void setmList(List<ReportDetailsModel.recordsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the five views of one timeline row, so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        private View mNhpViewTop;
        private View mNhpViewMiddle;
        private View mNhpViewBottom;
        private TextView mNhpTvFlow;
        private TextView mNhpTvConfirmationSlip;

        public ViewHolder(View view) {
            mNhpViewTop = view.findViewById(R.id.nhp_view_top);
            mNhpViewMiddle = view.findViewById(R.id.nhp_view_middle);
            mNhpViewBottom = view.findViewById(R.id.nhp_view_bottom);
            mNhpTvFlow = (TextView) view.findViewById(R.id.nhp_tv_flow);
            mNhpTvConfirmationSlip = (TextView) view.findViewById(R.id.nhp_tv_confirmation_slip);
        }
    }
}
