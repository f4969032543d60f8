package com.talnelix.library.interfaces;

/**
 * 带类型的选择结果回调：数据和一个类型（或位置）一起交给调用方
 */
public interface SelectTypeUtils {

    void getData(Object data, int type);
}
