/*
 * Holds one list row as a bean of String fields plus the booleans isSelect and existLook. It
 * carries buildid and buildname, three customer name and phone pairs, the creator and employee
 * fields, step fields, a message, a create time, company and department names, and disputeType.
 * Each accessor only stores or returns its field, and no field is validated or derived from
 * another.
 */
package com.talnelix.a6newhoueplug.model;

/**
 * It has no equals or hashCode, so list operations such as contains or remove that compare rows
 * match only the same instance.
 */
public class MyReportListModel {

    /**
     * The ids are held as text, and no numeric parsing happens here.
     */
    private String autoid;
    private String buildid;
    private String buildname;
    /**
     * There are three customer name and phone pairs; nothing requires a later pair to be empty
     * when an earlier one is.
     */
    private String cusname1;
    private String custel1;
    private String cusname2;
    private String custel2;
    private String cusname3;
    private String custel3;
    /**
     * createname, emplPhone and emplname are separate Strings, and this class enforces no link
     * between them.
     */
    private String createname;
    private String emplPhone;
    private String emplname;
    private String wylx;
    //进度阶段
    private String step;
    //是否可以修改
    private String nowstep;
    //下一阶段对应索引
    private String nextStep;
    //下一阶段名称
    private String nextStepName;
    //楼盘列表选择
    private boolean isSelect;
    //是否可以跟进
    private boolean existLook;
    //报备消息
    private String message;
    //一键报备时间
    private String createtime;
    //经纪人所属公司名
    private String companyName;
    //经纪人所属部门名
    private String createDept;

    //不用判重类型
    private String disputeType;

    /**
     * The disputeType accessors come first but behave like the rest: they store and return the
     * String as given, and it is null until set.
     */
    public String getDisputeType() {
        return disputeType;
    }

    public void setDisputeType(String disputeType) {
        this.disputeType = disputeType;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    /**
     * The field isSelect has the accessor pair isSelect and setSelect, so under JavaBeans naming
     * the property is called select; a tool that maps by property name sees select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getCusname1() {
        return cusname1;
    }

    public void setCusname1(String cusname1) {
        this.cusname1 = cusname1;
    }

    public String getCustel1() {
        return custel1;
    }

    public void setCustel1(String custel1) {
        this.custel1 = custel1;
    }

    public String getCusname2() {
        return cusname2;
    }

    public void setCusname2(String cusname2) {
        this.cusname2 = cusname2;
    }

    public String getCustel2() {
        return custel2;
    }

    public void setCustel2(String custel2) {
        this.custel2 = custel2;
    }

    public String getCusname3() {
        return cusname3;
    }

    public void setCusname3(String cusname3) {
        this.cusname3 = cusname3;
    }

    public String getCustel3() {
        return custel3;
    }

    public void setCustel3(String custel3) {
        this.custel3 = custel3;
    }

    public String getCreatename() {
        return createname;
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public String getEmplPhone() {
        return emplPhone;
    }

    public void setEmplPhone(String emplPhone) {
        this.emplPhone = emplPhone;
    }

    public String getEmplname() {
        return emplname;
    }

    public void setEmplname(String emplname) {
        this.emplname = emplname;
    }

    public String getWylx() {
        return wylx;
    }

    public void setWylx(String wylx) {
        this.wylx = wylx;
    }

    /**
     * step, nowstep and nextStep are all Strings, so comparing steps as numbers means parsing them
     * first; as text, "10" sorts before "9".
     */
    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getNowstep() {
        return nowstep;
    }

    public void setNowstep(String nowstep) {
        this.nowstep = nowstep;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getNextStepName() {
        return nextStepName;
    }

    public void setNextStepName(String nextStepName) {
        this.nextStepName = nextStepName;
    }

    /**
     * existLook is a primitive boolean, so it is false on a new row and can never be null, unlike
     * the String fields.
     */
    public boolean isExistLook() {
        return existLook;
    }

    public void setExistLook(boolean existLook) {
        this.existLook = existLook;
    }

    /**
     * createtime is text, so no date parsing or format check happens in this class.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateDept() {
        return createDept;
    }

    public void setCreateDept(String createDept) {
        this.createDept = createDept;
    }
}
