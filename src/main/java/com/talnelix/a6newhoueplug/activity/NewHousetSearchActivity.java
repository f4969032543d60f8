/*
 * Searches projects (楼盘) by name and hands the chosen one back to the caller. Tapping search sends
 * the typed text through NewHouseManages. requestCallback then replaces the adapter's rows with
 * the result and switches the state layout between the list, empty and error views. Picking a row
 * returns its name as the "buildName" extra with RESULT_OK. The manager is created in initHttp,
 * and getBuildList does nothing before that.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.BuildListAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.library.base.BaseFragmentActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.utils.StatusBarUtils;

import java.util.List;

/**
 * Describe: *楼盘搜索页。
 */
public class NewHousetSearchActivity extends BaseFragmentActivity {

    //mNhpIvClose 关闭界面
    private ImageView mNhpIvClose;
    //mNhpEtSearch 楼盘名称输入框
    private EditText mNhpEtSearch;
    //mNhpTvSearch 搜索按钮
    private TextView mNhpTvSearch;
    //mNhpLslBuildList 楼盘列表状态布局
    private LoadStateLayout mNhpLslBuildList;
    //mNhpIrvBuildList 楼盘集合
    private IRecyclerView mNhpIrvBuildList;
    //mAdapter 适配器
    private BuildListAdapter mAdapter;
    @Override
    public void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.blue1_00b8ee),0);
        mNhpIvClose = (ImageView) findViewById(R.id.nhp_iv_close);
        mNhpEtSearch = (EditText) findViewById(R.id.nhp_et_search);
        mNhpTvSearch = (TextView) findViewById(R.id.nhp_tv_search);
        mNhpLslBuildList = (LoadStateLayout) findViewById(R.id.nhp_lsl_build_list);
        mNhpIrvBuildList = (IRecyclerView) findViewById(R.id.nhp_irv_build_list);
        mNhpIrvBuildList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BuildListAdapter(this);
        mNhpIrvBuildList.setAdapter(mAdapter);
        // 点选的楼盘名称交回新房列表，按楼盘名称筛选
        mAdapter.setSelectUtils(o -> {
            setResult(RESULT_OK, new Intent().putExtra("buildName", (String) o));
            finish();
        });
        mNhpIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNhpTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mNhpEtSearch.getText().toString();
                // Only zero-length text is refused; the text is not trimmed, so input made only of
                // spaces is still sent as a search.
                if (TextUtils.isEmpty(content)) {
                    toast("请输入楼盘名称");
                } else {
                    getBuildList(content);
                }
            }
        });

    }

    private NewHouseManages newHouseManages;
    private OnHttpRequestCallback requestCallback;
    @Override
    public void initHttp() {
        //设置数据源回调
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String optId, int progress) {

            }

            @Override
            public void onSuccess(String optId, Object info) {
                // Every success is read as a list of projects, whatever its optId, and it replaces
                // the current rows rather than adding to them.
                List list = (List) info;
                mAdapter.clear();//清空当前列表
                mAdapter.addAll(list);
                // The empty view is chosen from the adapter's count after the replacement, so a
                // search with no matches shows 暂无数据 (no data).
                if (mAdapter.getItemCount() == 0) {
                    mNhpLslBuildList.showEmptyView("暂无数据");
                } else {
                    mNhpLslBuildList.showContentView();
                }
            }

            @Override
            public void onFailure(String optId, Object error) {
                // The failure payload is cast to String and shown in the error view in place of
                // the list.
                mNhpLslBuildList.showErrorView((String)error);
            }
        };
        //构造对象
        if (newHouseManages == null) {
            newHouseManages = new NewHouseManages();
        }
        newHouseManages.initlize(this,requestCallback);//初始化
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    private void getBuildList(String content) {
        // Skipped when initHttp has not created the manager; results arrive in requestCallback.
        if (newHouseManages != null) {
            newHouseManages.getBuildList(content);
        }

    }
    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_search;
    }
}
