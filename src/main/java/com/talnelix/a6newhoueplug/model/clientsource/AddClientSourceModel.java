/*
 * Read-only option lists for the add-customer form, each null unless filled from outside this
 * class.
 */
package com.talnelix.a6newhoueplug.model.clientsource;

import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickValueModel;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增客户的选项
 */
public class AddClientSourceModel {

    private List<PublickValueModel> sex;
    private List<PublickValueModel> houseType;
    private List<PublickValueModel> houseArea;
    /**
     * The ArrayList-typed getters can go straight into methods typed for ArrayList, such as
     * NewHouseListActivity's toClassify, which takes ArrayList<PublickAreaDistrictsModel>; the
     * List-typed ones cannot without a copy or cast.
     */
    private ArrayList<PublickValueModel> customerPurpose;
    private ArrayList<PublickAreaDistrictsModel> areaDistrict;

    public List<PublickValueModel> getSex() {
        return sex;
    }

    public List<PublickValueModel> getHouseType() {
        return houseType;
    }

    public List<PublickValueModel> getHouseArea() {
        return houseArea;
    }

    public ArrayList<PublickValueModel> getCustomerPurpose() {
        return customerPurpose;
    }

    public ArrayList<PublickAreaDistrictsModel> getAreaDistrict() {
        return areaDistrict;
    }
}
