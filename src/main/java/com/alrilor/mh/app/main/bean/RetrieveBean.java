/*
 * Carries three string values, receive_code, validity_period and unit, each with a getter and
 * setter.
 */
package com.alrilor.mh.app.main.bean;

public class RetrieveBean {

    /**
     * The fields have package access, so code in this package can read or write them without the
     * accessors.
     */
    String receive_code;
    String validity_period;
    String unit;

    public String getReceive_code() {
        return receive_code;
    }

    public void setReceive_code(String receive_code) {
        this.receive_code = receive_code;
    }

    public String getValidity_period() {
        return validity_period;
    }

    public void setValidity_period(String validity_period) {
        this.validity_period = validity_period;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
