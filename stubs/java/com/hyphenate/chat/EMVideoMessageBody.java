// Stand-in for Hyphenate IM SDK's EMVideoMessageBody: a video file with a thumbnail and its length; received ones come with the thumbnail downloaded.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int length;
    String thumbnailUrl = "", localThumb;

    EMVideoMessageBody(String videoPath, String thumbPath, int length) {
        super(new File(videoPath));
        this.localThumb = thumbPath;
        this.length = length;
    }

    EMVideoMessageBody(JSONObject o, boolean local) {
        super(o, local);
        length = o.optInt("length");
        thumbnailUrl = o.optString("thumbUrl");
        localThumb = local ? o.optString("localThumb") : "";
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    void toJson(JSONObject o, boolean local) throws JSONException {
        super.toJson(o, local);
        o.put("length", length).put("thumbUrl", thumbnailUrl);
        if (local) o.put("localThumb", localThumb);
    }

    @Override
    void upload() throws HyphenateException {
        super.upload();
        if (localThumb != null && new File(localThumb).isFile()) thumbnailUrl = StubLink.upload(new File(localThumb));
    }

    @Override
    boolean received(String msgId) {
        File dir = PathUtil.getInstance().getVideoPath();
        localUrl = place(dir, msgId, fileName).getPath();
        localThumb = place(dir, "th" + msgId, "thumb.jpg").getPath();
        return thumbnailUrl.isEmpty() || downloadThumbnail();
    }

    @Override
    boolean downloadThumbnail() {
        return StubLink.download(thumbnailUrl, new File(localThumb));
    }

    @Override
    public String toString() {
        return "video:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",thumbnail:" + thumbnailUrl + ",length:" + length;
    }
}
