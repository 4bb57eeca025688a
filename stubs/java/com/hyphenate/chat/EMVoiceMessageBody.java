// Stand-in for Hyphenate IM SDK's EMVoiceMessageBody: a voice recording and its length in seconds; received ones are downloaded.
package com.hyphenate.chat;

import com.hyphenate.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    EMVoiceMessageBody(File file, int length) {
        super(file);
        this.length = length;
    }

    EMVoiceMessageBody(JSONObject o, boolean local) {
        super(o, local);
        length = o.optInt("length");
    }

    public int getLength() {
        return length;
    }

    @Override
    void toJson(JSONObject o, boolean local) throws JSONException {
        super.toJson(o, local);
        o.put("length", length);
    }

    @Override
    boolean received(String msgId) {
        File f = place(PathUtil.getInstance().getVoicePath(), msgId, fileName);
        localUrl = f.getPath();
        return StubLink.download(remoteUrl, f);
    }

    @Override
    public String toString() {
        return "voice:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",length:" + length;
    }
}
