// Stand-in for the app's backend (stub server): a failure reply.
package stubserver;

public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;
    public final String status;
    public final String errCode;
    public final String errMsg;

    public ApiError(String errCode, String errMsg) {
        this("0", errCode, errMsg);
    }

    public ApiError(String status, String errCode, String errMsg) {
        super(errCode + " " + errMsg);
        this.status = status;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
