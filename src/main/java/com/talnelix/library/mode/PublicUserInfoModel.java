package com.talnelix.library.mode;

import java.io.Serializable;

/**
 * 宿主登录的用户信息
 */
public class PublicUserInfoModel implements Serializable {

    private String emplName;
    private String userPhone;
    private String companyName;
    private String deptname;
    /** 登录终端类型，2 为不能修改、勘查和分享海报的员工 */
    private int eType;

    public String getEmplName() {
        return emplName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptname() {
        return deptname;
    }

    public int geteType() {
        return eType;
    }
}
