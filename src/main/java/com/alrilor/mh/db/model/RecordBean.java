/*
 * Per-question practice record saved through LitePal. It is filled with setters, and only id, type
 * and index can be read back here. answerId starts as an empty list, so a record saved without
 * setAnswerId has no chosen answers rather than a null list; setAnswerId replaces that list with
 * the caller's.
 */
package com.alrilor.mh.db.model;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * One account's record of a practised question (LitePal table): chosen answers, time, result type
 * (1 right, 2 wrong, 3 done) and, for the saved practice position, index.
 */
public class RecordBean extends DataSupport {
    private long id;
    private String account_number;
    private String questionId;
    private List<String> answerId = new ArrayList<>();
    private long time;
    private int type;
    private long index;

    public long getId() {
        return id;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswerId(List<String> answerId) {
        this.answerId = answerId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }
}
