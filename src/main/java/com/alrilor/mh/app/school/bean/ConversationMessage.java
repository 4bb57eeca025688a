/*
 * Plain holder for chat lines. Each constructor fills only the fields of its kind and leaves the
 * rest null, zero or false, so readers must know which kind they hold.
 */
package com.alrilor.mh.app.school.bean;

/**
 * One line of the ask-an-expert chat: the robot's reply (answer, type), a line queued for
 * ask_details_insert (dialogId, type, userName, timeToServer, content), a line the user sent
 * (time, send, content) or a received one (time, firstMsg for the opening greeting, answer, userName).
 */
public class ConversationMessage {
    private String dialogId;
    private String type;
    private String userName;
    private String content;
    private String answer;
    /**
     * A string, kept separate from the long time used by sent and received lines.
     */
    private String timeToServer;
    private long time;
    private boolean send;
    private boolean firstMsg;
    private boolean insert;

    public ConversationMessage() {
    }

    /**
     * Only this constructor sets dialogId, type and timeToServer; answer stays null and time stays
     * 0.
     */
    public ConversationMessage(String dialogId, String type, String userName, String timeToServer, String content) {
        this.dialogId = dialogId;
        this.type = type;
        this.userName = userName;
        this.timeToServer = timeToServer;
        this.content = content;
    }

    /**
     * firstMsg, answer and userName stay unset here.
     */
    public ConversationMessage(long time, boolean send, String content) {
        this.time = time;
        this.send = send;
        this.content = content;
    }

    /**
     * send stays false here, so a line built this way never reads as one the user sent.
     */
    public ConversationMessage(long time, boolean firstMsg, String answer, String userName) {
        this.time = time;
        this.firstMsg = firstMsg;
        this.answer = answer;
        this.userName = userName;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTimeToServer() {
        return timeToServer;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSend() {
        return send;
    }

    public boolean isFirstMsg() {
        return firstMsg;
    }

    public void setInsert(boolean insert) {
        this.insert = insert;
    }
}
