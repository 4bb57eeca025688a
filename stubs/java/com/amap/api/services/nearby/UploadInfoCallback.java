// Stand-in for AMap search SDK's UploadInfoCallback: asked for the position at each automatic upload.
package com.amap.api.services.nearby;

public interface UploadInfoCallback {
    UploadInfo OnUploadInfoCallback();
}
