package com.talnelix.library.base;

/**
 * 带 Fragment 的页面基类（getSupportFragmentManager），标题栏和初始化顺序同 BaseActivity
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
