/*
 * Wraps a single list of VolunteerBean objects, which getSysList reads and setSysList replaces.
 */
package com.alrilor.mh.app.main.bean;

import java.util.List;

public class mainVolunteerBean {

  private  List<VolunteerBean> sysList;

    public List<VolunteerBean> getSysList() {
        return sysList;
    }

    public void setSysList(List<VolunteerBean> sysList) {
        this.sysList = sysList;
    }
}
