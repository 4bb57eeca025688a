/*
 * One class acts as both the reply wrapper and each list entry: the wrapper fills only qa_list,
 * and entries leave it null. When a value is absent, qaid and answer_number stay 0 and the string
 * fields stay null, so callers must check for null before showing the strings.
 */
package com.alrilor.mh.app.school.bean;

import java.util.List;

/**
 * Q&A list reply (get_qa_list): the wrapper carries qa_list, each item one question.
 */
public class QuestionListBean {
    private List<QuestionListBean> qa_list;
    private int qaid;
    private String title;
    private String username;
    private String userid;
    private String publish_time;
    private String status;
    private int answer_number;

    public List<QuestionListBean> getQa_list() {
        return qa_list;
    }

    public int getQaid() {
        return qaid;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getStatus() {
        return status;
    }

    public int getAnswer_number() {
        return answer_number;
    }
}
