// Stand-in for AMap search SDK's AMapException: result codes of the search services.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
