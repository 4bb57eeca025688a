/*
 * Holds a contact's record, whose frList can carry more ContactBean entries. The public accessor
 * names differ from the fields they use: getId/setId use cp_id, getName/setName use fr_name and
 * getPhone/setPhone use fr_phone, while phone_number has its own accessors. equals and hashCode
 * both use only name, relation and phone, so two contacts that differ only in cp_id or
 * phone_number count as equal.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.io.Serializable;
import java.util.List;

public class ContactBean implements Serializable{
    private String cp_id;
    /**
     * Separate from fr_phone; it takes no part in equality or hashing.
     */
    private String phone_number;
    private String fr_name;
    private String fr_phone;

    public List<ContactBean> getFrList() {
        return frList;
    }

    public void setFrList(List<ContactBean> frList) {
        this.frList = frList;
    }

    private List<ContactBean> frList;

    public String getId() {
        return cp_id;
    }

    public void setId(String id) {
        this.cp_id = id;
    }

    public String getName() {
        return fr_name;
    }

    public void setName(String name) {
        this.fr_name = name;
    }

    public String getPhone() {
        return fr_phone;
    }

    public void setPhone(String phone) {
        this.fr_phone = phone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Part of equality and hashing along with fr_name and fr_phone.
     */
    private String relation;
    @Override
    public boolean equals(Object obj) {
        boolean isEquals = true;
        if (this==obj){
            isEquals = true;
        }else if(obj==null){
            isEquals = false;
        }else if(!(obj instanceof ContactBean)){
            isEquals = false;
        }else{
            ContactBean c = (ContactBean) obj;
            if(c.getName()==null){
                c.setName("");
            }
            if(c.getRelation() == null){
                c.setRelation("");
            }
            if(c.getPhone()==null){
                c.setPhone("");
            }
            if(c.getName().equals(getName()) && c.getRelation().equals(getRelation()) && c.getPhone().equals(getPhone()) ){
                isEquals = true;
            }else{
                isEquals = false;
            }
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // Treats null as 0, which matches "".hashCode(), so a null field and an empty field give
        // the same hash. For example, name "A" with null relation and phone gives 65, then 65 × 31
        // = 2015, then 2015 × 31 = 62465.
        int result = fr_name == null ? 0 : fr_name.hashCode();
        result = 31 * result + (relation == null ? 0 : relation.hashCode());
        result = 31 * result + (fr_phone == null ? 0 : fr_phone.hashCode());
        return result;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
