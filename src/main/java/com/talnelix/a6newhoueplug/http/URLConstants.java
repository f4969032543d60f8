package com.talnelix.a6newhoueplug.http;

/**
 * 地址
 */
public class URLConstants {

    /**
     * 获取appId
     */
    public static final String GET_ACCESS_TOOKEN = "/api-common/getAccessToken";
    /**
     * 登录
     */
    public static final String GET_LOGIN = "/api-user/userLogin/pwdLogin";
    /**
     * 获取用户信息(不刷新结构)
     */
    public static final String GET_USER_INFO = "/api-user/userLogin/userInfoFromCache";
    /**
     * 获取未读消息数等内容
     */
    public static final String GET_UNREAD_MESSAGE = "/api-user/userPerm/getUserNews";
    /**
     * 获取新房列表
     */
    public static final String GET_NEW_HOUSE = "/api-building/new-building/list";
    /**
     * 获取新房详情
     */
    public static final String GET_NEW_HOUSE_DETAILS = "/api-building/new-building/building";
    /**
     * 上传户型图片
     */
    public static final String GET_NEW_HOUSE_HX = "/api-building/new-building/building/hx";
    /**
     * 获取新房动态
     */
    public static final String GET_NEW_HOUSE_DY = "/api-building/new-building/building/dynamic/list";
    /**
     * 搜索配置
     */
    public static final String GET_ALL_FILTRATE = "/api-building/new-building/init";
    /**
     * 楼盘修改 楼盘基本信息，楼盘配套(修改历史记录)
     */
    public static final String GET_MODIFICATION_BUILD_INFO = "/api-building/new-building/building/update-info";
    /**
     * 获取新房户型
     */
    public static final String GET_NEW_HOUSE_TYPE = "/api-building/new-building/building/report";
    /**
     * 设置户型
     */
    public static final String SET_NEW_HOUSE_HX = "/api-building/new-building/building/hx/modify";
    /**
     * 获取报备记录
     */
    public static final String GET_MY_REPORT_RECORD = "/api-building/building-report/report/record-list";
    /**
     * 获取修改
     */
    public static final String GET_REPORT_OPERATION = "/api-building/building-report/report/modify";
    /**
     * 获取报备统计消息
     */
    public static final String GET_REPORT_MESSAGE = "/api-building/building-report/report/push-list";
    /**
     * 添加报备
     */
    public static final String GET_ADD_PUT_ON_RECORDS = "/api-building/building-report/add";
    /**
     * 获取查看客户报备信息
     */
    public static final String GET_TAKE_LOOK_AT = "/api-building/building-report/report/get-confirm";
    /**
     * 上传图片-报备看客客户签字图片
     */
    public static final String GET_UPLOADING_CONFIRMATION_SLIP = "/api-common/upload/confirmImg";
    /**
     * 上传图片-团队报备看客图片
     */
    public static final String GET_UPLOADING_GROUP_PHOTO = "/api-common/upload/groupImg";
    /**
     * 上传图片-点击确认
     */
    public static final String GET_UPLOADING_LOOK = "/api-building/building-report/report/upload-confirm";
    /**
     * 本项目楼盘获取楼盘报备签
     */
    public static final String GET_IS_REPORT = "/api-building/new-building/building/report/check";
    /**
     * 获取我的报备列表
     */
    public static final String GET_MY_REPORT_LIST = "/api-building/building-report/list-zc";
    /**
     * 搜索配置
     */
    public static final String GET_UPT_ON_RECORDS_FILTRATE = "/api-building/building-report/init";
    /**
     * 获取是否获取案场信息
     */
    public static final String GET_NEW_HOUSE_INFO = "/api-building/new-building/building/get-info";
    /**
     * 设置案场
     */
    public static final String SET_PROP = "/api-building/new-building/building/set-prop";
    /**
     * 关注楼盘
     */
    public static final String ADD_NEW_HOUSE_ATTENTIION = "/api-building/new-building/building/focus/add";
    /**
     * 取消关注楼盘
     */
    public static final String CANCEL_NEW_HOUSE_ATTENTIION = "/api-building/new-building/building/focus/delete";
    /**
     * 删除跟进
     */
    public static final String CLIENT_DELETE = "/api-building/building-customer/customer/delete";
    /**
     * 获取新增跟进渠道
     */
    public static final String GET_NEW_ADD_SOURCE_LIST = "/api-building/building-customer/list";
    /**
     * 获取客户跟进详情
     */
    public static final String GET_CLIENT_DETAILS = "/api-building/building-customer/customer";
    /**
     * 添加跟进
     */
    public static final String GET_ADD_CLIENT = "/api-building/building-customer/add";
    /**
     * 获取添加跟进信息
     */
    public static final String GET_ADD_CLIENT_SOURCE = "/api-building/building-customer/init";
    /**
     * 二销查看报备
     */
    public static final String GET_MY_LOOK_REPORT_LIST = "/api-building/building-report/list-second";
    /**
     * 楼盘报备
     */
    public static final String GET_NEW_HOUSE_ON_SITE_LIST = "/api-building/new-building/building/zc";
    /**
     * 点击修改楼盘
     */
    public static final String GET_MODIFICATION_REPORT = "/api-building/building-report/report/modify-empl";
    /**
     * 员工二销报备列表
     */
    public static final String GET_MY_STAFF_REPORT_LIST = "/api-building/building-report/list-empl";
    /**
     * 再次报备
     */
    public static final String GET_AGAIN_REPORT = "/api-building/building-report/report/info";
    /**
     * 获取是否器客
     */
    public static final String GET_IS_PROSPECT = "/api-building/new-building/building/kc/check";
    /**
     * 点击报备获取信息
     */
    public static final String GET_REPORT_DETAILS = "/api-building/building-report/report";
    /**
     * 微信获取报备文字
     */
    public static final String GET_WX_REPORT_CONTENT = "/api-building/building-report/report/wechat";
    /**
     * 批量上报获取案场信息
     */
    public static final String GET_BATCH_REPORT = "/api-building/building-report/report/modify-batch";
    /**
     * 微信获取批量上报文字
     */
    public static final String GET_BATCH_REPORT_CONTENT = "/api-building/building-report/report/wechat-batch";
    /**
     * 楼盘动态发布
     */
    public static final String PUBLIS_NEW_HOUSE_DY = "/api-building/new-building/building/dynamic/add";
}
