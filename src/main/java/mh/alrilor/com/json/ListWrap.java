/*
 * Response envelope for list results: status, error code, error message and a typed list. Only
 * status and message can be set from code.
 */
package mh.alrilor.com.json;

import java.util.List;

/**
 * 接口返回的集合外壳
 */
public class ListWrap<T> {

    private String requestStatus;
    private String errCode;
    private String errMsg;
    private List<T> resultData;

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
