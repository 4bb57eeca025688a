/*
 * Holds a question number and its answer result as strings, and can also carry a list of further
 * instances of itself, so one object can act as a container for per-question entries.
 */
package com.alrilor.mh.app.question.bean;

import java.util.List;

/**
 * @Description: 答案提交统计
 */


public class AnswerResultBean {



    private String answer_results;

    List<AnswerResultBean> planAnswerList;

    public List<AnswerResultBean> getPlanAnswerList() {
        return planAnswerList;
    }

    public void setPlanAnswerList(List<AnswerResultBean> planAnswerList) {
        this.planAnswerList = planAnswerList;
    }

    private String question_num;

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public String getAnswer_results() {
        return answer_results;
    }

    public void setAnswer_results(String answer_results) {
        this.answer_results = answer_results;
    }



}
