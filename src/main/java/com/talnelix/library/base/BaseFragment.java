package com.talnelix.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：创建视图时依次调用 getContentView()、initHttp()、initView()、initData()、initListener()
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentView(), container, false);
        initHttp();
        initView();
        initData();
        initListener();
        return rootView;
    }

    /** 页面布局 */
    public abstract int getContentView();

    /** 创建网络请求管理类 */
    public abstract void initHttp();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /** 在本页面的布局里查找控件 */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
