/*
 * One class serves both levels of the reply: on the outer object only task_list is filled, and on
 * each list item the task fields and reward_list are filled. All values are strings filled by Gson
 * from same-named keys, including the counts, so completed_counts and times_total must be parsed
 * before they are compared. status_code is the only field with a setter, so it is the only one
 * that can change after parsing.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

/**
 * Daily task reply (task_list): the wrapper carries task_list, each item one task and its rewards.
 */
public class TaskBean {
    private List<TaskBean> task_list;
    private String task_id;
    private String task_name;
    private String description;
    private String pic_ur;
    private String status_code;
    private String completed_counts;
    private String times_total;
    private String type_code;
    private List<RewardBean> reward_list;

    public List<TaskBean> getTask_list() {
        return task_list;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getDescription() {
        return description;
    }

    public String getPic_ur() {
        return pic_ur;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getCompleted_counts() {
        return completed_counts;
    }

    public String getTimes_total() {
        return times_total;
    }

    public String getType_code() {
        return type_code;
    }

    public List<RewardBean> getReward_list() {
        return reward_list;
    }
}
