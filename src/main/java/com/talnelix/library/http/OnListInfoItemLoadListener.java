package com.talnelix.library.http;

/**
 * 分页列表的加载回调（在主线程）：一页开始、逐条数据、一页结束、出错
 */
public interface OnListInfoItemLoadListener<T> {

    void onGetItem(T item);

    void onGetPageStart();

    void onGetPageFinish(boolean isFirstPage);

    void onError(boolean isFirstPage, String code, String msg);
}
