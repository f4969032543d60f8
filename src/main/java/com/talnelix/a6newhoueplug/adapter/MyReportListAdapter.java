/*
 * Binds each report record to a list row showing the building, up to three client name and phone
 * pairs, the agent and labelled details. It also shows action buttons chosen from the record's
 * step, the staffType given to the constructor and, for non-agent users at step "4", the dispute
 * type. Every button tap and row tap goes to the SelectTypeUtils listener as the bound record plus
 * an integer action code, so the host screen decides what each code does. Batch mode, switched by
 * setBatch, turns row taps into selection toggles. selectReprote, allSelect and isAllselect keep
 * the select flag on the records in mDatas. Call setSelectTypeUtils before users can tap, since
 * most handlers do nothing while it is null.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.dialog.TestDialog;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.library.interfaces.SelectTypeUtils;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class MyReportListAdapter extends CommonRecycleViewAdapter<MyReportListModel> {
    /**
     * Used as the context for clipboard access, toasts, dialing and the department dialog.
     */
    private Activity activity;
    //    1 经纪人  其他 普通人
    private int staffType = 0;
    /**
     * Read on every bind, so a new value only shows on rows bound after seteType changes it.
     */
    private int eType = 1;
    /**
     * When true, row taps toggle selection and the check icon is shown; change it through setBatch
     * so that visible rows are rebound.
     */
    private boolean isBatch = false;

    /**
     * staffType is fixed for the adapter's lifetime because there is no setter, so showing the
     * other button set needs a new adapter.
     */
    public MyReportListAdapter(Activity activity, int staffType) {
        super(activity, R.layout.nhp_item_my_report_list);
        this.activity = activity;
        this.staffType = staffType;
    }

    /**
     * Runs for each bound row. Holders are reused, so every view whose visibility or listener
     * depends on the record is either set on both branches or reset first. Otherwise a row could
     * keep an earlier record's buttons.
     */
    @Override
    public void convert(ViewHolderHelper holder, final MyReportListModel bean) {
        LinearLayout nhp_report_list_item = holder.getView(R.id.nhp_report_list_item);
        ImageView iv_select = holder.getView(R.id.iv_select);
        TextView nhp_tv_title = holder.getView(R.id.nhp_tv_title);
        TextView tv_client_name_one = holder.getView(R.id.nhp_tv_client_name_one);
        TextView tv_phone_one = holder.getView(R.id.nhp_tv_phone_one);
        TextView tv_client_name_two = holder.getView(R.id.nhp_tv_client_name_two);
        TextView tv_phone_two = holder.getView(R.id.nhp_tv_phone_two);
        TextView tv_client_name_three = holder.getView(R.id.nhp_tv_client_name_three);
        TextView tv_phone_three = holder.getView(R.id.nhp_tv_phone_three);
        TextView tv_agent_name = holder.getView(R.id.nhp_tv_agent_name);
        TextView tv_agent_phone = holder.getView(R.id.nhp_tv_agent_phone);
        TextView tv_look_department = holder.getView(R.id.nhp_tv_look_department);
        TextView tv_house_type = holder.getView(R.id.nhp_tv_house_type);
        TextView tv_reported_to_date = holder.getView(R.id.nhp_tv_reported_to_date);
        TextView tv_channels_for_the_company = holder.getView(R.id.nhp_tv_channels_for_the_company);
        TextView tv_continue_dispute = holder.getView(R.id.nhp_tv_continue_dispute);
        TextView tv_accomplish_dispute = holder.getView(R.id.nhp_tv_accomplish_dispute);
        TextView tv_look_accessory = holder.getView(R.id.nhp_tv_look_accessory);
        TextView tv_uploading_data = holder.getView(R.id.nhp_tv_uploading_data);
        TextView tv_look_audit = holder.getView(R.id.nhp_tv_look_audit);
        TextView tv_wx_report = holder.getView(R.id.nhp_tv_wx_report);
        TextView tv_dispute = holder.getView(R.id.nhp_tv_dispute);
        TextView tv_affirm_report = holder.getView(R.id.nhp_tv_affirm_report);
        TextView tv_again_report = holder.getView(R.id.nhp_tv_again_report);
        TextView tv_again_confirmations = holder.getView(R.id.nhp_tv_again_confirmations);
        TextView tv_confirm_controversy = holder.getView(R.id.nhp_tv_confirm_controversy);

        // The department link is hidden only when eType is exactly 2; every other value, including
        // the default 1, shows it.
        if (eType == 2) {
            tv_look_department.setVisibility(View.GONE);
        } else {
            tv_look_department.setVisibility(View.VISIBLE);
        }

        nhp_tv_title.setText(bean.getBuildname());

        tv_client_name_one.setText(bean.getCusname1());
        tv_phone_one.setText(bean.getCustel1());

        // The second pair is hidden when the second client name is null or empty; otherwise both
        // name and phone are filled and made visible again in case a reused row had hidden them.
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

        tv_agent_name.setText(bean.getCreatename());
        tv_agent_phone.setText(bean.getEmplPhone());
        tv_house_type.setText("物业类型：" + bean.getWylx());
        tv_reported_to_date.setText("报备日期：" + bean.getCreatetime());
        tv_channels_for_the_company.setText("渠道公司：" + bean.getCompanyName());

//        点击事件
        View.OnClickListener nhpOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.nhp_tv_client_name_one:
//                        客户1
                        getCopy(1, bean.getCusname1());
                        break;
                    case R.id.nhp_tv_phone_one:
//                        电话1
                        getCopy(2, bean.getCustel1());
                        break;
                    case R.id.nhp_tv_client_name_two:
//                        客户2
                        getCopy(1, bean.getCusname2());
                        break;
                    case R.id.nhp_tv_phone_two:
//                        电话2
                        getCopy(2, bean.getCustel2());
                        break;
                    case R.id.nhp_tv_client_name_three:
//                        客户3
                        getCopy(1, bean.getCusname3());
                        break;
                    case R.id.nhp_tv_phone_three:
//                        电话3
                        getCopy(2, bean.getCustel3());
                        break;
                    case R.id.nhp_tv_agent_name:
//                        经纪人姓名
                        getCopy(1, bean.getCreatename());
                        break;
                    case R.id.nhp_tv_agent_phone:
//                        拨打电话
                        ToolUtils.getInstance().getDialPhone(activity, bean.getEmplPhone());
                        break;
                    case R.id.nhp_tv_look_department:
//                        查看部门
                        TestDialog.getDepartmentTest(activity, bean.getCreateDept());
                        break;
                }
            }
        };
        tv_client_name_one.setOnClickListener(nhpOnClickListener);
        tv_phone_one.setOnClickListener(nhpOnClickListener);
        tv_client_name_two.setOnClickListener(nhpOnClickListener);
        tv_phone_two.setOnClickListener(nhpOnClickListener);
        tv_client_name_three.setOnClickListener(nhpOnClickListener);
        tv_phone_three.setOnClickListener(nhpOnClickListener);
        tv_agent_name.setOnClickListener(nhpOnClickListener);
        tv_agent_phone.setOnClickListener(nhpOnClickListener);
        tv_look_department.setOnClickListener(nhpOnClickListener);

//        设置按钮显示
        tv_continue_dispute.setVisibility(View.GONE);
        tv_accomplish_dispute.setVisibility(View.GONE);
        tv_look_accessory.setVisibility(View.GONE);
        tv_uploading_data.setVisibility(View.GONE);
        tv_look_audit.setVisibility(View.GONE);
        tv_wx_report.setVisibility(View.GONE);
        tv_dispute.setVisibility(View.GONE);
        tv_affirm_report.setVisibility(View.GONE);
        tv_again_report.setVisibility(View.GONE);
        tv_again_confirmations.setVisibility(View.GONE);
        tv_confirm_controversy.setVisibility(View.GONE);

//        状态
        String step = bean.getStep();
        // Agent branch. Step "2" shows three buttons that send codes 3, 2 and 1. Step "5" shows
        // the audit button, code 5, only when isExistLook is true.
        if (staffType == 1) {
//            经纪人操作
            if (TextUtils.equals(step, "2")) {
//                未讯位
                tv_wx_report.setVisibility(View.VISIBLE);
                tv_dispute.setVisibility(View.VISIBLE);
                tv_affirm_report.setVisibility(View.VISIBLE);

                // Each listener captures this bind's bean, and rebinding the row replaces it, so a
                // tap always reports the record currently shown.
                tv_wx_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTypeUtils != null) {
                            selectTypeUtils.getData(bean, 3);
                        }
                    }
                });

                tv_dispute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTypeUtils != null) {
                            selectTypeUtils.getData(bean, 2);
                        }
                    }
                });

                tv_affirm_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTypeUtils != null) {
                            selectTypeUtils.getData(bean, 1);
                        }
                    }
                });
            } else if (TextUtils.equals(step, "5")) {
                if (bean.isExistLook()) {
//                    查看审核
                    tv_look_audit.setVisibility(View.VISIBLE);
                    tv_look_audit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectTypeUtils != null) {
                                selectTypeUtils.getData(bean, 5);
                            }
                        }
                    });
                } else {
                    tv_look_audit.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(step, "4")) {

            }
        } else {
//            普通人
            if (TextUtils.equals(step, "5")) {
                if (bean.isExistLook()) {
//                    查看附件
                    tv_look_accessory.setVisibility(View.VISIBLE);
                    tv_uploading_data.setVisibility(View.GONE);
                    tv_look_accessory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectTypeUtils != null) {
                                selectTypeUtils.getData(bean, 6);
                            }
                        }
                    });
                } else {
//                    上传资料
                    tv_look_accessory.setVisibility(View.GONE);
                    tv_uploading_data.setVisibility(View.VISIBLE);
                    tv_uploading_data.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectTypeUtils != null) {
                                selectTypeUtils.getData(bean, 4);
                            }
                        }
                    });
                }
            } else if (TextUtils.equals(step, "4")) {
                // At step "4" the dispute type chooses the button. Types "1" and "2" send code 11,
                // types "3" and "4" send code 12, and type "5" sends code 13. Any other value,
                // including null, leaves every button hidden.
                String disputeType = bean.getDisputeType();

                if (TextUtils.equals(disputeType, "1") || TextUtils.equals(disputeType, "2")) {
//                    重新上传报备单据
                    tv_again_report.setVisibility(View.VISIBLE);
                    tv_again_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectTypeUtils != null) {
                                selectTypeUtils.getData(bean, 11);
                            }
                        }
                    });
                } else if (TextUtils.equals(disputeType, "3") || TextUtils.equals(disputeType, "4")) {
//                    重新确认案场
                    tv_again_confirmations.setVisibility(View.VISIBLE);
                    tv_again_confirmations.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTypeUtils.getData(bean, 12);
                        }
                    });
                } else if (TextUtils.equals(disputeType, "5")) {
//                    确认案场
                    tv_confirm_controversy.setVisibility(View.VISIBLE);
                    tv_confirm_controversy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTypeUtils.getData(bean, 13);
                        }
                    });
                }
            }
        }

//        选择操作
        nhp_report_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeUtils != null) {
                    if (isBatch) {
//                        批量操作
                        selectReprote(bean.getAutoid());
                    } else {
//                        详情操作
                        selectTypeUtils.getData(bean, 0);
                    }
                }
            }
        });

        // The check icon mirrors the record's select flag and is hidden outside batch mode.
        if (isBatch) {
            iv_select.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                iv_select.setImageResource(R.mipmap.check_selected);
            } else {
                iv_select.setImageResource(R.mipmap.check_no_selected);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the record and an action code for every tap handled by this adapter.
     */
    private SelectTypeUtils selectTypeUtils;

    public void setSelectTypeUtils(SelectTypeUtils selectTypeUtils) {
        this.selectTypeUtils = selectTypeUtils;
    }

    /**
     * A null or empty string returns early, so neither the clipboard nor a toast changes. Type 1
     * labels the toast as a client; any other type labels it as a phone.
     */
    private void getCopy(int type, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard's primary clip with a plain-text clip labelled "text".
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", str));
        if (type == 1) {
            Toast.makeText(activity, "客户：" + str + " 已复制到剪切板", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "电话：" + str + " 已复制到剪切板", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置类型，为2时隐藏查看部门
     *
     * @param eType
     */
    public void seteType(int eType) {
        // Unlike setBatch, this does not refresh the list, so rows already on screen keep their
        // old department visibility until they are rebound.
        this.eType = eType;
    }

    /**
     * 是否批量操作
     * true 显示选择按钮
     * false 隐藏选择按钮
     *
     * @param batch
     */
    public void setBatch(boolean batch) {
        isBatch = batch;
        // The refresh rebinds every row so that the check icons appear or disappear and row taps
        // switch behaviour at once.
        notifyDataSetChanged();
    }

    /**
     * 选中处理
     *
     * @param autoId
     */
    private void selectReprote(String autoId) {
        // The method toggles every record whose autoid equals autoId, then tests whether all
        // records are selected. The test reads myReportListModel after the toggle, and it is the
        // same object as mDatas.get(i), so it sees the new flag. For example, with rows A and B
        // selected, tapping C selects C, all three pass, and code 9 is sent. Tapping C again
        // deselects it and sends code 10.
        boolean isSelectAll = true;
        for (int i = 0; i < mDatas.size(); i++) {
            MyReportListModel myReportListModel = mDatas.get(i);
            if (TextUtils.equals(myReportListModel.getAutoid(), autoId)) {
                mDatas.get(i).setSelect(!myReportListModel.isSelect());
            }

            if (!myReportListModel.isSelect()) {
                isSelectAll = false;
            }
        }

        // The listener gets a new empty MyReportListModel, so only the code carries the result (9
        // means all selected, 10 means not all).
        if (isSelectAll) {
            if (selectTypeUtils != null) {
                selectTypeUtils.getData(new MyReportListModel(), 9);
            }
        } else {
            if (selectTypeUtils != null) {
                selectTypeUtils.getData(new MyReportListModel(), 10);
            }
        }

        // The refresh redraws the check icon of the toggled row.
        notifyDataSetChanged();
    }

    /**
     * 全选与反选
     *
     * @param select
     */
    public void allSelect(boolean select) {
        // Sets every record's flag to the given value and refreshes. Unlike selectReprote, it does
        // not send code 9 or 10 to the listener.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSelect(select);
        }

        notifyDataSetChanged();
    }

    /**
     * 判断是否全选中
     * true 全选中 false 有未选中或列表为空
     *
     * @return
     */
    public boolean isAllselect() {
        // Returns false when mDatas is null or empty, even though no row is unselected. Otherwise
        // one unselected record makes it false; for example, flags true, false, true give false.
        boolean isSelectAll = false;
        if (mDatas != null && mDatas.size() > 0) {
            isSelectAll = true;
            for (int i = 0; i < mDatas.size(); i++) {
                if (!mDatas.get(i).isSelect()) {
                    isSelectAll = false;
                }
            }
        }
        return isSelectAll;
    }
}
