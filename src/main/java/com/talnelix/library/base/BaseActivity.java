/*
 * Base screen that wraps each subclass layout under a shared title bar. onCreate sets the common
 * frame, inflates getContentView() into its content container, then calls initHttp, initView,
 * initData and initListener in that fixed order, so views found in initView exist before data and
 * listeners use them. Each title bar helper also makes the bar visible.
 */
package com.talnelix.library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.library.R;

/**
 * 页面基类：标题栏在上，页面自己的布局在下。
 * onCreate 依次调用 getContentView()、initHttp()、initView()、initData()、initListener()。
 * 标题栏默认隐藏，调用 setTitle / setLeftImageButton / setRightTextView / setRightImageButton 后显示。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared frame becomes the activity content; the subclass layout is inflated into
        // lib_content with attachToRoot true, so it is added there at once.
        super.setContentView(R.layout.lib_base_activity);
        mTitleBar = findViewById(R.id.lib_title_bar);
        LayoutInflater.from(this).inflate(getContentView(), (ViewGroup) findViewById(R.id.lib_content), true);
        // initHttp runs before initView, so whatever it creates is ready when views and data are
        // set up.
        initHttp();
        initView();
        initData();
        initListener();
    }

    /** 页面布局 */
    public abstract int getContentView();

    /** 创建网络请求管理类 */
    public abstract void initHttp();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /** 标题 */
    public void setTitle(String title) {
        mTitleBar.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.lib_title_text)).setText(title);
    }

    /** 左边的返回按钮，点击关闭页面 */
    public void setLeftImageButton() {
        mTitleBar.setVisibility(View.VISIBLE);
        View back = findViewById(R.id.lib_title_left);
        back.setVisibility(View.VISIBLE);
        // The back button only finishes this activity.
        back.setOnClickListener(v -> finish());
    }

    /** 右边的文字按钮 */
    public TextView setRightTextView(String text) {
        mTitleBar.setVisibility(View.VISIBLE);
        TextView right = findViewById(R.id.lib_title_right_text);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        // Returned so the caller can attach its own click listener.
        return right;
    }

    /** 右边的图片按钮 */
    public View setRightImageButton(int resId) {
        mTitleBar.setVisibility(View.VISIBLE);
        ImageButton right = findViewById(R.id.lib_title_right_image);
        right.setImageResource(resId);
        right.setVisibility(View.VISIBLE);
        return right;
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
