// Stand-in for Hyphenate IM SDK's EMChatManager: sends messages through the stub IM server, keeps local conversations, hands received messages to the listeners on the main thread.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private String owner;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        message.status = EMMessage.Status.INPROGRESS;
        if (message.from == null) message.from = client.getCurrentUser();
        conversation(message.conversationId()).add(message);
        client.worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    org.json.JSONObject b = client.auth();
                    if (message.from == null) message.from = client.getCurrentUser();
                    message.body.upload();
                    b.put("message", message.toJson(false));
                    message.msgTime = StubLink.call("/im/msg/send", b).optLong("msgTime", message.msgTime);
                    message.status = EMMessage.Status.SUCCESS;
                    if (message.callback != null) message.callback.onSuccess();
                } catch (HyphenateException e) {
                    message.status = EMMessage.Status.FAIL;
                    if (message.callback != null) message.callback.onError(e.getErrorCode(), e.getMessage());
                } catch (JSONException e) {
                    message.status = EMMessage.Status.FAIL;
                    if (message.callback != null) message.callback.onError(EMError.GENERAL_ERROR, e.toString());
                }
            }
        });
    }

    /**
     * This does nothing in the stub, whereas the SDK loads the conversations stored on the device
     * into memory; here conversations exist only in memory.
     */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    public void downloadThumbnail(final EMMessage message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (message.body.downloadThumbnail()) {
                    message.status = EMMessage.Status.SUCCESS;
                    if (message.callback != null) message.callback.onSuccess();
                } else {
                    message.status = EMMessage.Status.FAIL;
                    if (message.callback != null) message.callback.onError(EMError.FILE_DOWNLOAD_FAILED, "thumbnail download failed");
                }
            }
        }, "em-download").start();
    }

    void reset() {
        listeners.clear();
        synchronized (conversations) {
            conversations.clear();
            owner = null;
        }
    }

    void openUser(String user) {
        synchronized (conversations) {
            if (!user.equals(owner)) conversations.clear();
            owner = user;
        }
    }

    /** Logging out empties memory; the next login finds each conversation with its latest message loaded. */
    void unload() {
        synchronized (conversations) {
            for (EMConversation c : conversations.values()) c.unload();
        }
    }

    void deleteConversation(String id) {
        synchronized (conversations) {
            conversations.remove(id);
        }
    }

    void receive(JSONArray a) {
        final List<EMMessage> got = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            try {
                EMMessage m = EMMessage.fromJson(a.getJSONObject(i), false);
                m.direct = EMMessage.Direct.RECEIVE;
                m.status = m.body.received(m.msgId) ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
                conversation(m.conversationId()).add(m);
                got.add(m);
            } catch (JSONException e) {
                Log.w("EMChatManager", "bad message from server: " + e);
            }
        }
        if (got.isEmpty()) return;
        // Listeners are called on the main thread here, unlike the SDK, which calls
        // EMMessageListener methods from a background thread.
        StubLink.onMain(new Runnable() {
            @Override
            public void run() {
                // Only onMessageReceived is ever called by this stub; the SDK also reports
                // command, read, delivered and recalled messages through the other listener
                // methods.
                for (EMMessageListener l : listeners) l.onMessageReceived(new ArrayList<>(got));
            }
        });
    }

    private EMConversation conversation(String id) {
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null) conversations.put(id, c = new EMConversation());
            return c;
        }
    }
}
