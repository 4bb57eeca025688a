/*
 * Serves as both the get_train reply wrapper, which fills only trainList, and each course in it,
 * which leaves trainList null. Every field is a string, including course_fee and size, so any
 * arithmetic needs parsing by the caller, and a missing value reads as null.
 */
package com.alrilor.mh.app.school.bean;

import java.util.List;

/**
 * Training list reply (get_train): the wrapper carries trainList, each item one course.
 */
public class TrainsBean {
    private List<TrainsBean> trainList;
    private String article_id;
    private String title;
    private String title_pic;
    private String description;
    private String course_fee;
    private String training_time;
    private String size;

    public List<TrainsBean> getTrainList() {
        return trainList;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public String getDescription() {
        return description;
    }

    public String getCourse_fee() {
        return course_fee;
    }

    public String getTraining_time() {
        return training_time;
    }

    public String getSize() {
        return size;
    }
}
