// Stand-in for Hyphenate IM SDK's EMFileMessageBody: a message whose content is a file, uploaded to the stub IM server.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    String fileName, localUrl, remoteUrl = "";

    EMFileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
    }

    EMFileMessageBody(JSONObject o, boolean local) {
        fileName = o.optString("fileName");
        remoteUrl = o.optString("url");
        localUrl = local ? o.optString("localUrl") : "";
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    void toJson(JSONObject o, boolean local) throws JSONException {
        o.put("fileName", fileName).put("url", remoteUrl);
        if (local) o.put("localUrl", localUrl);
    }

    @Override
    void upload() throws HyphenateException {
        remoteUrl = StubLink.upload(new File(localUrl));
    }

    static File place(File dir, String msgId, String name) {
        return new File(dir, msgId + "_" + name);
    }
}
