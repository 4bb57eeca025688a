// Stand-in for Hyphenate IM SDK's EMMessageBody: the content of a message.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EMMessageBody {
    abstract void toJson(JSONObject o, boolean local) throws JSONException;

    void upload() throws HyphenateException {
    }

    boolean received(String msgId) {
        return true;
    }

    boolean downloadThumbnail() {
        return true;
    }
}
