/*
 * Groups the option lists offered for filtering records: area districts, customer purpose, payment
 * method, dispute type and sex. Each list is stored and returned as given, with no copy and no
 * default, so a list that was never set reads back null.
 */
package com.talnelix.a6newhoueplug.model.putonrecords;

import java.util.List;

public class PutOnRecordsFiltrateModel {

    private List<PublickAreaDistrictsModel> areaDistrict;
    /**
     * Customer purpose and payment method share the PublickValueModel element type. Only the field
     * decides which list an entry belongs to.
     */
    private List<PublickValueModel> customerPurpose;
    private List<PublickValueModel> paymentMethod;
    private List<ControversialTypeModel> disputeType;
    private List<SexModel> sex;

    public List<SexModel> getSex() {
        return sex;
    }

    public void setSex(List<SexModel> sex) {
        this.sex = sex;
    }

    public List<PublickAreaDistrictsModel> getAreaDistrict() {
        return areaDistrict;
    }

    public void setAreaDistrict(List<PublickAreaDistrictsModel> areaDistrict) {
        this.areaDistrict = areaDistrict;
    }

    public List<PublickValueModel> getCustomerPurpose() {
        return customerPurpose;
    }

    public void setCustomerPurpose(List<PublickValueModel> customerPurpose) {
        this.customerPurpose = customerPurpose;
    }

    public List<PublickValueModel> getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(List<PublickValueModel> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<ControversialTypeModel> getDisputeType() {
        return disputeType;
    }

    public void setDisputeType(List<ControversialTypeModel> disputeType) {
        this.disputeType = disputeType;
    }
}
