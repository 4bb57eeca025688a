/*
 * Response envelope with a typed payload, read through getters. The usual endpoints fill
 * requestStatus, errCode, errMsg and resultData, while the other response shape fills code and
 * data instead.
 */
package mh.alrilor.com.json;

/**
 * 接口返回的统一外壳：requestStatus 为 "1" 表示成功，resultData 为数据
 */
public class ObjectWrap<T> {

    private String requestStatus;
    private String errCode;
    private String errMsg;
    private T resultData;
    /** 客服机器人接口的返回码与数据 */
    private String code;
    private T data;

    public String getRequestStatus() {
        return requestStatus;
    }

    /**
     * Status and message are the only settable fields, so code can mark an envelope as failed with
     * its own text.
     */
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getResultData() {
        return resultData;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
