/*
 * Describes one record in full: its building, up to three customers with phones, creator and
 * broker, property type, step fields, creation time and department, a note, and two nested lists.
 * The records list holds per-step entries and emplList holds employee contacts, both typed as
 * inner classes. Unlike AddPutOnRecordsModel, the getters here return fields as stored, so any
 * field that was never set comes back null and callers must check before use.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import java.util.List;

/**
 * 描述: 报备详情
 */

public class ReportDetailsModel {

    /**
     * autoid : 报备id
     * buildid : 楼盘ID
     * buildname : 楼盘名称
     * cusname1 : 客户
     * custel1 : 客户电话1
     * cusname2 : 客户二
     * custel2 : 客户电话2
     * cusname3 : 客户三
     * custel3 : 客户电话3
     * createname : 创建人
     * emplPhone : 创建人电话
     * emplname : 经纪人
     * wylx : 物业类型
     * step : 该步骤下使用操作
     * nowstep : 当前步骤
     * createtime : 创建时间
     * createDept：发起部门
     * message : 报备备注
     */

    private String autoid;
    private String buildid;
    private String buildname;
    private String cusname1;
    private String custel1;
    private String cusname2;
    private String custel2;
    private String cusname3;
    private String custel3;
    private String createname;
    private String emplPhone;
    private String emplname;
    private String wylx;
    /**
     * step, nowstep and nextStep are separate strings. Nothing here derives one from another, so
     * each must be set on its own.
     */
    private String step;
    private String nowstep;
    /**
     * nextStep and nextStepName are not in the field notes above. They are set and read
     * independently, so a name can be present without its step.
     */
    private String nextStep;
    private String nextStepName;
    /**
     * Held as a String rather than a boolean, so any meaning given to its value is left to
     * callers.
     */
    private String existLook;
    private String createtime; //创建时间
    private String createDept;
    /**
     * companyName is also outside the field notes. Its getter and setter come first in the class
     * but behave like the rest.
     */
    private String companyName;
    private String message;

    /**
     * Both list fields are stored and returned as the same object, so editing a returned list
     * edits this model. Both are null until set.
     */
    private List<recordsBean> records;
    private List<EmplListBean> emplList;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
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

    public String getExistLook() {
        return existLook;
    }

    public void setExistLook(String existLook) {
        this.existLook = existLook;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<recordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<recordsBean> records) {
        this.records = records;
    }

    public String getCreateDept() {
        return createDept;
    }

    public void setCreateDept(String createDept) {
        this.createDept = createDept;
    }

    public List<EmplListBean> getEmplList() {
        return emplList;
    }

    public void setEmplList(List<EmplListBean> emplList) {
        this.emplList = emplList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ReportDetailsModel.
     * Creating one in code needs an existing outer object, as in details.new recordsBean(). Each
     * entry carries its report id, a step, a data string and a creation time.
     */
    public class recordsBean {

        private String reportid;
        /**
         * This nowstep belongs to one entry and is separate from the outer nowstep of the record.
         */
        private String nowstep;
        private String data;
        private String createtime;

        public String getReportid() {
            return reportid;
        }

        public void setReportid(String reportid) {
            this.reportid = reportid;
        }

        public String getNowstep() {
            return nowstep;
        }

        public void setNowstep(String nowstep) {
            this.nowstep = nowstep;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * Also a non-static inner class, so it likewise needs an enclosing ReportDetailsModel. Each
     * entry holds one employee's name, phone and department as plain strings.
     */
    public class EmplListBean {

        private String emplName;
        /**
         * Separate from the outer emplPhone field, which the field notes tie to the creator.
         */
        private String emplPhone;
        private String emplDept;

        public String getEmplName() {
            return emplName;
        }

        public void setEmplName(String emplName) {
            this.emplName = emplName;
        }

        public String getEmplPhone() {
            return emplPhone;
        }

        public void setEmplPhone(String emplPhone) {
            this.emplPhone = emplPhone;
        }

        public String getEmplDept() {
            return emplDept;
        }

        public void setEmplDept(String emplDept) {
            this.emplDept = emplDept;
        }
    }
}
