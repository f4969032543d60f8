package com.talnelix.a6newhoueplug.model.login;

/**
 * 用户信息应答（插件不读取其中的字段）
 */
public class UserInfoModel {

}
