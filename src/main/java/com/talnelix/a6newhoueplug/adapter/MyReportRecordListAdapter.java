/*
 * Binds report records as read-only rows showing the building, up to three client name and phone
 * pairs, and the labelled agent, property type, report date and channel company. The only
 * interaction is a row tap, which opens ReportDetailsActivity with the record's autoid.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.activity.ReportDetailsActivity;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class MyReportRecordListAdapter extends CommonRecycleViewAdapter<MyReportListModel> {
    private Activity activity;

    public MyReportRecordListAdapter(Activity activity) {
        super(activity, R.layout.nhp_item_my_report_record_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper holder, final MyReportListModel bean) {
        LinearLayout nhp_report_list_item = holder.getView(R.id.nhp_report_list_item);
        TextView nhp_tv_title = holder.getView(R.id.nhp_tv_title);
        TextView tv_client_name_one = holder.getView(R.id.nhp_tv_client_name_one);
        TextView tv_phone_one = holder.getView(R.id.nhp_tv_phone_one);
        TextView tv_client_name_two = holder.getView(R.id.nhp_tv_client_name_two);
        TextView tv_phone_two = holder.getView(R.id.nhp_tv_phone_two);
        TextView tv_client_name_three = holder.getView(R.id.nhp_tv_client_name_three);
        TextView tv_phone_three = holder.getView(R.id.nhp_tv_phone_three);
        TextView tv_agent_name = holder.getView(R.id.nhp_tv_agent_name);
        TextView tv_house_type = holder.getView(R.id.nhp_tv_house_type);
        TextView tv_reported_to_date = holder.getView(R.id.nhp_tv_reported_to_date);
        TextView tv_channels_for_the_company = holder.getView(R.id.nhp_tv_channels_for_the_company);

        nhp_tv_title.setText(bean.getBuildname());

        tv_client_name_one.setText(bean.getCusname1());
        tv_phone_one.setText(bean.getCustel1());

        // The second pair is hidden when the second client name is null or empty, and it is shown
        // again otherwise because holders are reused.
        if (TextUtils.isEmpty(bean.getCusname2()) || TextUtils.isEmpty(bean.getCusname2())) {
            tv_client_name_two.setVisibility(View.GONE);
            tv_phone_two.setVisibility(View.GONE);
        } else {
            tv_client_name_two.setText(bean.getCusname2());
            tv_phone_two.setText(bean.getCustel2());
            tv_client_name_two.setVisibility(View.VISIBLE);
            tv_phone_two.setVisibility(View.VISIBLE);
        }

        // The third pair follows the same rule, keyed on the third client name.
        if (TextUtils.isEmpty(bean.getCusname3()) || TextUtils.isEmpty(bean.getCusname3())) {
            tv_client_name_three.setVisibility(View.GONE);
            tv_phone_three.setVisibility(View.GONE);
        } else {
            tv_client_name_three.setText(bean.getCusname3());
            tv_phone_three.setText(bean.getCustel3());
            tv_client_name_three.setVisibility(View.VISIBLE);
            tv_phone_three.setVisibility(View.VISIBLE);
        }

        // Unlike MyReportListAdapter, the agent name carries a label and has no tap action.
        tv_agent_name.setText("经纪人：" + bean.getCreatename());
        tv_house_type.setText("物业类型：" + bean.getWylx());
        tv_reported_to_date.setText("报备日期：" + bean.getCreatetime());
        tv_channels_for_the_company.setText("渠道公司：" + bean.getCompanyName());

        nhp_report_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReportDetailsActivity.class);
                // AUTO_ID carries the record's autoid to the details screen.
                intent.putExtra("AUTO_ID", bean.getAutoid());
                activity.startActivity(intent);
            }
        });

    }

}
