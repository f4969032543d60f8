package com.talnelix.a6newhoueplug.activity;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.library.base.BaseActivity;

/**
 * 新房列表
 */
public class NewHouseListActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_list;
    }

    @Override
    public void initHttp() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
