/*
 * Lets the user write a title and a body for a new-house dynamic post and submit it. initView
 * reads buildId from the launching intent and binds the views. The two watchers added in
 * initListener keep a live weighted count for each field and trim any input past 20 for the title
 * or 1000 for the content. The publish button runs loadDetails, which rejects empty fields and
 * sends buildId, title and content through the NewHouseManages created in initHttp. That request's
 * callback closes the loading dialog, then either finishes with RESULT_OK or shows the failure
 * message.
 */
package com.talnelix.a6newhoueplug.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.ui.ExtEditText;
import com.talnelix.library.ui.SysAlertDialog;

public class PublishNewHouseDynamicActivity extends BaseActivity {

    //标题最大字数
    private final int MAX_TITLE_NUM = 20;

    //内容最大字数
    private final int MAX_CONTEXT_NUM = 1000;

    //标题
    private ExtEditText mXEetInputDyTitle;
    //标题的字数
    private TextView mXTvInputDyTitleNum;
    //内容
    private ExtEditText mXEetInputDyContent;
    //内容的字数
    private TextView mXTvInputDyContentNum;
    //发布按钮
    private TextView mXTvPublishDy;


    private OnHttpRequestCallback requestCallback;
    private NewHouseManages newHouseManages;
    private String buildId = "";

    private String mContextString;
    private String mTitleString;

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("编辑动态");
        buildId = getIntent().getStringExtra("buildId");
        mXEetInputDyTitle = findViewById(R.id.x_eet_input_dy_title);
        mXTvInputDyTitleNum = findViewById(R.id.x_tv_input_dy_title_num);
        mXEetInputDyContent = findViewById(R.id.x_eet_input_dy_content);
        mXTvInputDyContentNum = findViewById(R.id.x_tv_input_dy_content_num);
        mXTvPublishDy = findViewById(R.id.x_tv_publish_dy);
        // Only the content counter is primed here; both counters are rewritten by onTextChanged on
        // every edit.
        mXTvInputDyContentNum.setText(String.format("0/%s", MAX_CONTEXT_NUM));
    }

    @Override
    public void initData() {
        mXTvPublishDy.setOnClickListener(view -> {
            loadDetails();
        });
    }

    /**
     * Runs on each publish tap. The request is sent only when both fields are non-empty and
     * initHttp has already created newHouseManages.
     */
    private void loadDetails() {
        mContextString = mXEetInputDyContent.getText().toString();
        mTitleString = mXEetInputDyTitle.getText().toString();
        if (TextUtils.isEmpty(mTitleString)) {
            toast("动态标题不能为空!");
            return;
        }
        if (TextUtils.isEmpty(mContextString)) {
            toast("动态内容不能为空!");
            return;
        }
        if (newHouseManages != null) {
            // The loading dialog is closed by both the success and the failure branch of the
            // callback in initHttp.
            SysAlertDialog.showLoadingDialog(this, "正在发布....");
            newHouseManages.publishNewHouseDynamic(buildId, mTitleString, mContextString);
        }
    }

    @Override
    public void initListener() {
        mXEetInputDyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the weighted length: "ab中" displays 2/1000.
                mXTvInputDyContentNum.setText(calculateWeiboLength(s) + "/" + MAX_CONTEXT_NUM);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int selectionStart = mXEetInputDyContent.getSelectionStart();
                int selectionEnd = mXEetInputDyContent.getSelectionEnd();
                // Over the limit, the chars before the cursor are removed in one delete, as many
                // as the weighted length needs to fit.
                if (calculateWeiboLength(mXEetInputDyContent.getText().toString()) > MAX_CONTEXT_NUM) {
                    toast("字数超出限制");
                    selectionStart--;
                    while (selectionStart > 0 && calculateWeiboLength(editable.subSequence(0, selectionStart) + editable.subSequence(selectionEnd, editable.length()).toString()) > MAX_CONTEXT_NUM) {
                        selectionStart--;
                    }
                    editable.delete(selectionStart, selectionEnd);
                    // setTextKeepState writes the trimmed text back and keeps the cursor state.
                    // This fires the watcher again, and that second pass finds the text within the
                    // limit and changes nothing.
                    mXEetInputDyContent.setTextKeepState(editable);
                }
            }
        });
        mXEetInputDyTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mXTvInputDyTitleNum.setText(calculateWeiboLength(s) + "/" + MAX_TITLE_NUM);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int selectionStart = mXEetInputDyTitle.getSelectionStart();
                int selectionEnd = mXEetInputDyTitle.getSelectionEnd();
                if (calculateWeiboLength(mXEetInputDyTitle.getText().toString()) > MAX_TITLE_NUM) {
                    toast("字数超出限制");
                    selectionStart--;
                    // Same trimming as the content field, with a limit of 20. Typing "a" after 20
                    // Chinese characters gives 20.5, which rounds to 21. selectionStart drops from
                    // 21 to 20, the 20-character prefix measures 20 and fits, so only the "a" is
                    // deleted.
                    while (selectionStart > 0 && calculateWeiboLength(editable.subSequence(0, selectionStart) + editable.subSequence(selectionEnd, editable.length()).toString()) > MAX_TITLE_NUM) {
                        selectionStart--;
                    }
                    editable.delete(selectionStart, selectionEnd);
                    mXEetInputDyTitle.setTextKeepState(editable);
                }
            }
        });
    }

    //ASCII 字符按半个字计算，其余字符按一个字计算，结果四舍五入
    public static long calculateWeiboLength(CharSequence c) {
        // Accumulates in halves and rounds half up only at the end: "abc" is 1.5 and returns 2,
        // and so is "中a". Code 0 and codes 127 and up count as one.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    @Override
    public void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object data) {
                // Closing with RESULT_OK tells the caller that the post went through.
                SysAlertDialog.cancelLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String url, Object data) {
                SysAlertDialog.cancelLoadingDialog();
                // The failure payload is cast to String and shown as it is.
                toast((String) data);
            }

            @Override
            public void onProgress(String url, int written) {
            }
        };
        // newHouseManages is created once and reused; initlize binds it to this activity and to
        // the callback above.
        if (newHouseManages == null)
            newHouseManages = new NewHouseManages();
        newHouseManages.initlize(this, requestCallback);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_publish_new_house_dynamic;
    }
}
