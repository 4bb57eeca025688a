// Stand-in for Hyphenate IM SDK's EMImageMessageBody: an image file; received images come with their thumbnail downloaded.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    String thumbnailUrl = "", thumbnailLocalPath = "";

    EMImageMessageBody(File file) {
        super(file);
    }

    EMImageMessageBody(JSONObject o, boolean local) {
        super(o, local);
        thumbnailUrl = o.optString("thumbUrl");
        if (local) thumbnailLocalPath = o.optString("thumbLocal");
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    @Override
    void toJson(JSONObject o, boolean local) throws JSONException {
        super.toJson(o, local);
        o.put("thumbUrl", thumbnailUrl);
        if (local) o.put("thumbLocal", thumbnailLocalPath);
    }

    @Override
    void upload() throws HyphenateException {
        super.upload();
        thumbnailUrl = remoteUrl;
    }

    @Override
    boolean received(String msgId) {
        File dir = PathUtil.getInstance().getImagePath();
        localUrl = place(dir, msgId, fileName).getPath();
        thumbnailLocalPath = place(dir, "th" + msgId, fileName).getPath();
        return downloadThumbnail();
    }

    @Override
    boolean downloadThumbnail() {
        return StubLink.download(thumbnailUrl, new File(thumbnailLocalPath));
    }

    @Override
    public String toString() {
        return "image:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",thumbnail:" + thumbnailUrl;
    }
}
