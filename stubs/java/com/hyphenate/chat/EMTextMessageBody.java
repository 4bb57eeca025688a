// Stand-in for Hyphenate IM SDK's EMTextMessageBody: the text of a text message.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    EMTextMessageBody(JSONObject o) {
        this(o.optString("msg"));
    }

    public String getMessage() {
        return message;
    }

    @Override
    void toJson(JSONObject o, boolean local) throws JSONException {
        o.put("msg", message);
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
