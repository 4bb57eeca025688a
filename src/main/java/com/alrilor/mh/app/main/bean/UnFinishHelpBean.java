/*
 * Holds one open SOS record, read through getters, and is Serializable so it can be passed as a
 * whole.
 */
package com.alrilor.mh.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An SOS still open for this phone (get_done_help): type "help" for one's own SOS, "rescue" for
 * one joined as a volunteer; valid "1" means it may be resumed.
 */
public class UnFinishHelpBean implements Serializable {
    private String type;
    private String eventid;
    private String group_num;
    /**
     * Kept as text, so a check against "1" must compare strings.
     */
    private String valid;
    private String phone;
    private String latitude;
    private String longitude;
    /**
     * Elements are VolunteerBean, which is also Serializable, so serializing this bean includes
     * them.
     */
    private List<VolunteerBean> v_list;

    public String getType() {
        return type;
    }

    public String getEventid() {
        return eventid;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getValid() {
        return valid;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<VolunteerBean> getV_list() {
        return v_list;
    }
}
