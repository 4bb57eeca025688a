// Stand-in for Hyphenate IM SDK's EMClient: init, accounts and login on the stub IM server; while logged in it polls the server for new messages.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {
    static final long POLL_MS = 500;
    private static final EMClient INSTANCE = new EMClient();

    final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "em-worker");
            t.setDaemon(true);
            return t;
        }
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    EMOptions options = new EMOptions();
    boolean debugMode;
    private volatile String user, session;
    private volatile Thread poller;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        stopPolling();
        user = null;
        session = null;
        connectionListeners.clear();
        chatManager.reset();
        this.options = options != null ? options : new EMOptions();
        PathUtil.getInstance().initDirs(context.getApplicationContext());
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login");
                    return;
                }
                try {
                    JSONObject r = StubLink.call("/im/login", StubLink.body("user", username, "password", password));
                    chatManager.openUser(username);
                    session = r.optString("session");
                    user = username;
                    startPolling();
                } catch (HyphenateException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                for (EMConnectionListener l : connectionListeners) l.onConnected();
                callback.onSuccess();
            }
        });
    }

    /**
     * The unbindToken argument is ignored in this stub, whereas the SDK uses it to decide whether
     * to unbind the device's push token on logout.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                String u = user, s = session;
                stopPolling();
                user = null;
                session = null;
                chatManager.unload();
                if (u != null) {
                    try {
                        StubLink.call("/im/logout", StubLink.body("user", u, "session", s));
                    } catch (HyphenateException ignored) {
                    }
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void createAccount(String username, String pwd) throws HyphenateException {
        StubLink.call("/im/account/create", StubLink.body("user", username, "password", pwd));
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null) connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return user;
    }

    JSONObject auth() throws HyphenateException {
        String u = user, s = session;
        if (u == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        return StubLink.body("user", u, "session", s);
    }

    private synchronized void startPolling() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(Thread.currentThread());
            }
        }, "em-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private synchronized void stopPolling() {
        Thread t = poller;
        poller = null;
        if (t != null) t.interrupt();
    }

    /**
     * Unlike the SDK, which holds a persistent connection to its server, this stub asks the server
     * for new messages every POLL_MS milliseconds while a user is logged in.
     */
    private void poll(Thread me) {
        boolean connected = true;
        while (poller == me) {
            try {
                JSONObject r = StubLink.call("/im/msg/poll", auth());
                if (!connected) {
                    connected = true;
                    for (EMConnectionListener l : connectionListeners) l.onConnected();
                }
                JSONArray a = r.optJSONArray("messages");
                if (a != null && a.length() > 0) chatManager.receive(a);
            } catch (HyphenateException e) {
                if (poller != me) break;
                if (debugMode) Log.d("EMClient", "poll: " + e.getErrorCode() + " " + e.getMessage());
                int code = e.getErrorCode();
                if (code == EMError.USER_LOGIN_ANOTHER_DEVICE || code == EMError.USER_REMOVED || code == EMError.USER_NOT_LOGIN) {
                    synchronized (this) {
                        if (poller == me) poller = null;
                    }
                    user = null;
                    session = null;
                    for (EMConnectionListener l : connectionListeners) l.onDisconnected(code);
                    break;
                }
                if (connected) {
                    connected = false;
                    for (EMConnectionListener l : connectionListeners) l.onDisconnected(code);
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
