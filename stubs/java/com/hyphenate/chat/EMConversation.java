// Stand-in for Hyphenate IM SDK's EMConversation: the messages of one chat or group kept on the device, of which the newest are
// loaded in memory: all that arrive or are sent, only the latest after a new login, older ones again as loadMoreMsgFromDB pages them in.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final List<EMMessage> messages = new ArrayList<>();
    private int loaded;

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(messages.size() - loaded, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        for (int i = 0; startMsgId != null && i < messages.size(); i++) {
            if (startMsgId.equals(messages.get(i).msgId)) {
                end = i;
                break;
            }
        }
        int start = Math.max(0, end - pageSize);
        loaded = Math.max(loaded, messages.size() - start);
        return new ArrayList<>(messages.subList(start, end));
    }

    synchronized void add(EMMessage m) {
        messages.add(m);
        loaded++;
    }

    synchronized void unload() {
        loaded = Math.min(1, messages.size());
    }
}
