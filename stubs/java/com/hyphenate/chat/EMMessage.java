// Stand-in for Hyphenate IM SDK's EMMessage: a text, voice, image or video message with attributes and a send status.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {
    public enum Type {TXT, IMAGE, VIDEO, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private static final AtomicLong SEQ = new AtomicLong();

    final Type type;
    final EMMessageBody body;
    String msgId, from, to;
    ChatType chatType = ChatType.Chat;
    volatile Direct direct = Direct.SEND;
    volatile Status status = Status.CREATE;
    volatile long msgTime;
    final Map<String, String> attributes = new LinkedHashMap<>();
    volatile EMCallBack callback;

    private EMMessage(Type type, EMMessageBody body) {
        this.type = type;
        this.body = body;
    }

    private static EMMessage outgoing(Type type, EMMessageBody body, String to) {
        EMMessage m = new EMMessage(type, body);
        m.msgTime = System.currentTimeMillis();
        m.msgId = Long.toString(m.msgTime * 1000 + SEQ.incrementAndGet() % 1000);
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return outgoing(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        return outgoing(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return outgoing(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), username);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        return outgoing(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, timeLength), username);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setAttribute(String name, String value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    public String getStringAttribute(String name) throws HyphenateException {
        synchronized (attributes) {
            String v = attributes.get(name);
            if (v == null) throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " not found");
            return v;
        }
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    JSONObject toJson(boolean local) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("msgId", msgId).put("from", from).put("to", to).put("chatType", chatType.name()).put("type", type.name())
                .put("msgTime", msgTime);
        JSONObject attrs = new JSONObject();
        synchronized (attributes) {
            for (Map.Entry<String, String> e : attributes.entrySet()) attrs.put(e.getKey(), e.getValue());
        }
        o.put("attrs", attrs);
        JSONObject b = new JSONObject();
        body.toJson(b, local);
        o.put("body", b);
        if (local) o.put("direct", direct.name()).put("status", status.name());
        return o;
    }

    static EMMessage fromJson(JSONObject o, boolean local) throws JSONException {
        Type type = Type.valueOf(o.getString("type"));
        JSONObject b = o.getJSONObject("body");
        EMMessageBody body = type == Type.TXT ? new EMTextMessageBody(b) : type == Type.IMAGE ? new EMImageMessageBody(b, local)
                : type == Type.VOICE ? new EMVoiceMessageBody(b, local) : new EMVideoMessageBody(b, local);
        EMMessage m = new EMMessage(type, body);
        m.msgId = o.getString("msgId");
        m.from = o.optString("from");
        m.to = o.optString("to");
        m.chatType = ChatType.valueOf(o.optString("chatType", ChatType.Chat.name()));
        m.msgTime = o.optLong("msgTime");
        JSONObject attrs = o.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> it = attrs.keys(); it.hasNext(); ) {
                String k = it.next();
                m.attributes.put(k, attrs.optString(k));
            }
        }
        if (local) {
            m.direct = Direct.valueOf(o.optString("direct", Direct.RECEIVE.name()));
            m.status = Status.valueOf(o.optString("status", Status.SUCCESS.name()));
        }
        return m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(toJson(true).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            try {
                return fromJson(new JSONObject(in.readString()), true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
