package com.talnelix.library.mode;

/**
 * 筛选面板的标题信息（面板只持有它，不读写任何字段）
 */
public class FiltrateTitleModel {
}
