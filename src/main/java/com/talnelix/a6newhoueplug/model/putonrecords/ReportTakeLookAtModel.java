/*
 * Holds the data of one viewing: linked employee ids, employee names, a voucher picture, a group
 * photo and a time. Every field is returned exactly as set, and is null if never set.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import java.util.List;

public class ReportTakeLookAtModel {

    /**
     * voucherPic : 看房凭证图片
     * emplIds : 关联经纪人
     * groupPhoto : 带看凭证合影
     * createTime : 带看时间
     */

    private String emplIds;
    /**
     * Names come as a list while emplIds is one String. This class does not check that the two
     * match in count or order.
     */
    private List<String> emplname;
    private String voucherPic;
    private String groupPhoto;
    private String createTime;

    public String getEmplIds() {
        return emplIds;
    }

    public void setEmplIds(String emplIds) {
        this.emplIds = emplIds;
    }

    public List<String> getEmplname() {
        return emplname;
    }

    public void setEmplname(List<String> emplname) {
        this.emplname = emplname;
    }

    public String getVoucherPic() {
        return voucherPic;
    }

    public void setVoucherPic(String voucherPic) {
        this.voucherPic = voucherPic;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
