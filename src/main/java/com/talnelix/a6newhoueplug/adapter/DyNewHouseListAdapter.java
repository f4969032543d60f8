/*
 * Shows new-house dynamic posts. Each post has its title and content as expandable styled text, a
 * line with the poster and time, and a copy button. The copy button is visible only when the post
 * has a title. Tapping it passes the title, a newline and the content to getCopy, which sets the
 * clipboard and then shows a short auto-hiding confirmation dialog.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.model.NewHouseDynamicModel;
import com.talnelix.library.recycler.universaladapter.ViewHolderHelper;
import com.talnelix.library.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.talnelix.library.ui.ExpandableTextView;
import com.talnelix.library.ui.SysAlertDialog;
import com.talnelix.library.utils.RichTextStringUtils;

/**
 * 新房动态适配器
 * <p>
 */
public class DyNewHouseListAdapter extends CommonRecycleViewAdapter<NewHouseDynamicModel> {
    private Activity activity;

    public DyNewHouseListAdapter(Activity activity) {
        super(activity, R.layout.nhp_item_new_house_dy);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final NewHouseDynamicModel bean) {
        ExpandableTextView xEtvDynamicContext = (ExpandableTextView) helper.getView(R.id.x_etv_dynamic_context);
        TextView xTvDynamicPushData = (TextView) helper.getView(R.id.x_tv_dynamic_push_data);
        TextView nhpTvListCopyDynamicState = (TextView) helper.getView(R.id.nhp_tv_list_copy_dynamic_state);

        // Offers the copy action only for posts with a non-empty title; posts without one hide it.
        if (!TextUtils.isEmpty(bean.getTitle())){
            nhpTvListCopyDynamicState.setVisibility(View.VISIBLE);
        }else {
            nhpTvListCopyDynamicState.setVisibility(View.GONE);
        }
        // Builds the text from the title, a line break and the content, with the builder's colour
        // and bold calls placed right after the title.
        xEtvDynamicContext.setText(RichTextStringUtils
                .getBuilder(bean.getTitle(), activity)
                .setTextColor(R.color.black)
                .setBold()
                .append("\n")
                .append(bean.getContent())
                .create());
        // Fills the employee name and then the creation time, e.g. name A and time T give "A 于 T
        // 发布".
        xTvDynamicPushData.setText(String.format("%s 于 %s 发布", bean.getEmplName(), bean.getCreateTime()));
        nhpTvListCopyDynamicState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's bean, so the button copies the post the row
                // currently shows.
                getCopy(bean.getTitle()+"\n"+bean.getContent());
            }
        });
    }

    /**
     * 复制方法
     *
     * @param strings
     */
    private void getCopy(String strings) {
        // Returns without touching the clipboard or showing the dialog when the text is null or
        // empty.
        if (TextUtils.isEmpty(strings)) {
            return;
        }
        // Gets the clipboard from the Activity's system service; the new clip is labelled "text"
        // and replaces the current primary clip.
        ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Service.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", strings);
        mClipboardManager.setPrimaryClip(mClipData);
        // Shows the confirmation only after the clip has been set; it hides itself after the short
        // duration.
        SysAlertDialog.showAutoHideDialog(activity, "", "已复制成功", Toast.LENGTH_SHORT);
    }
}
