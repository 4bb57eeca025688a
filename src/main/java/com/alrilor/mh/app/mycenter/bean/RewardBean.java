/*
 * A pair of strings filled by Gson; reward_value is text, so callers parse it before adding
 * rewards up.
 */
package com.alrilor.mh.app.mycenter.bean;

/**
 * One reward of a task: type_code "exp" is experience, any other code energy.
 */
public class RewardBean {
    private String type_code;
    private String reward_value;

    public String getType_code() {
        return type_code;
    }

    public String getReward_value() {
        return reward_value;
    }
}
