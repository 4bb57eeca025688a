/*
 * Holds a code and a message for a parse failure, set once in the constructor.
 */
package mh.alrilor.com.json;

/**
 * 解析错误的记录
 */
public class ErrorBean {

    private int code;
    private String msg;

    public ErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
