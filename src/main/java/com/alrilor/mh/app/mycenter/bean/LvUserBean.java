/*
 * Read-only strings filled by Gson from the keys grade, exp, upexp, badgeList and is_reward.
 * Numbers arrive as text, so callers parse them before comparing exp with upexp.
 */
package com.alrilor.mh.app.mycenter.bean;

/**
 * Level reply (user_info): grade, experience and its next bound, the worn badge's image URL and
 * whether today's tasks are rewarded.
 */
public class LvUserBean {
    private String grade;
    private String exp;
    private String upexp;
    private String badgeList;
    private String is_reward;

    public String getGrade() {
        return grade;
    }

    public String getExp() {
        return exp;
    }

    public String getUpexp() {
        return upexp;
    }

    public String getBadgeList() {
        return badgeList;
    }

    public String getIs_reward() {
        return is_reward;
    }
}
