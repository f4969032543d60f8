package com.talnelix.library.interfaces;

/**
 * 选择结果回调：把选中的数据交给调用方
 */
public interface SelectUtils {

    void getData(Object data);
}
