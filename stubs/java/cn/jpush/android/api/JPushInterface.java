// Stand-in for JPush client SDK's JPushInterface: registration id and alias from the stub push server, whose per-alias outbox is polled and delivered as the SDK's broadcasts; local notifications go through NotificationManager.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.data.JPushLocalNotification;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    static final long POLL_MS = 500;
    private static final String TAG = "JPush";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final Map<Long, Runnable> scheduled = new HashMap<>();
    private static final Object REGISTER = new Object();
    private static volatile Context app;
    private static volatile Handler main;
    private static volatile String alias;
    private static volatile Thread poller;
    private static volatile boolean debug;
    private static volatile int silenceFrom, silenceTo;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        final Context c = ctx(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    register(c);
                } catch (IOException | JSONException e) {
                    if (debug) Log.d(TAG, "register: " + e);
                }
            }
        }, "jpush-register").start();
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("regId", "");
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        final Context c = ctx(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                try {
                    JSONObject b = new JSONObject().put("registrationId", register(c)).put("alias", newAlias == null ? "" : newAlias);
                    post("/jpush/alias", b);
                    synchronized (JPushInterface.class) {
                        alias = newAlias == null || newAlias.isEmpty() ? null : newAlias;
                        restartPolling();
                    }
                } catch (IOException | JSONException e) {
                    if (debug) Log.d(TAG, "setAlias: " + e);
                    // The alias is never checked here, and every failure reports 6002; the JPush
                    // SDK rejects malformed aliases with their own error codes.
                    code = 6002;
                }
                if (callback != null) callback.gotResult(code, newAlias, null);
            }
        }, "jpush-alias").start();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        Context c = ctx(context);
        prefs(c).edit().putBoolean("stopped", true).commit();
        synchronized (JPushInterface.class) {
            stopPolling();
        }
    }

    public static void resumePush(Context context) {
        Context c = ctx(context);
        prefs(c).edit().putBoolean("stopped", false).commit();
        synchronized (JPushInterface.class) {
            restartPolling();
        }
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceFrom = startHour * 60 + startMinute;
        silenceTo = endHour * 60 + endMinute;
    }

    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context c = ctx(context);
        final long id = notification.getNotificationId();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                synchronized (scheduled) {
                    if (scheduled.get(id) == this) scheduled.remove(id);
                }
                show(c, notification);
            }
        };
        synchronized (scheduled) {
            Runnable old = scheduled.put(id, show);
            if (old != null) main.removeCallbacks(old);
        }
        main.postDelayed(show, Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis()));
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        Context c = ctx(context);
        synchronized (scheduled) {
            Runnable old = scheduled.remove(notificationId);
            if (old != null) main.removeCallbacks(old);
        }
        ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) notificationId);
    }

    private static synchronized Context ctx(Context context) {
        Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (c != app) {
            stopPolling();
            alias = null;
            synchronized (scheduled) {
                scheduled.clear();
            }
            main = new Handler(Looper.getMainLooper());
            app = c;
        }
        return c;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cn.jpush.stub", Context.MODE_PRIVATE);
    }

    private static String register(Context c) throws IOException, JSONException {
        String id;
        synchronized (REGISTER) {
            id = prefs(c).getString("regId", "");
            if (!id.isEmpty()) return id;
            id = post("/jpush/register", new JSONObject().put("package", c.getPackageName())).getString("registrationId");
            prefs(c).edit().putString("regId", id).commit();
        }
        final Intent i = explicit(c, ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id);
        final Context fc = c;
        main.post(new Runnable() {
            @Override
            public void run() {
                fc.sendBroadcast(i);
            }
        });
        return id;
    }

    private static void stopPolling() {
        Thread t = poller;
        poller = null;
        if (t != null) t.interrupt();
    }

    private static void restartPolling() {
        stopPolling();
        final Context c = app;
        final String a = alias;
        if (a == null || c == null || isPushStopped(c)) return;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(c, a, Thread.currentThread());
            }
        }, "jpush-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private static void poll(final Context c, String a, Thread me) {
        Handler h = main;
        while (poller == me) {
            try {
                // Pushes arrive by polling the server every POLL_MS and always as custom-message
                // broadcasts; unlike the JPush SDK, nothing here sends
                // ACTION_NOTIFICATION_RECEIVED or shows a notification for a push.
                JSONArray msgs = post("/jpush/pull", new JSONObject().put("alias", a)).optJSONArray("messages");
                for (int i = 0; msgs != null && i < msgs.length(); i++) {
                    final Intent intent = explicit(c, ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MESSAGE, msgs.get(i).toString());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            c.sendBroadcast(intent);
                        }
                    });
                }
            } catch (IOException | JSONException e) {
                if (debug) Log.d(TAG, "poll: " + e);
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Intent explicit(Context c, String action) {
        return new Intent(action).addCategory(c.getPackageName()).setPackage(c.getPackageName());
    }

    private static void show(Context c, JPushLocalNotification n) {
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = (int) n.getNotificationId();
        Intent open = explicit(c, ACTION_NOTIFICATION_OPENED).putExtra(EXTRA_NOTIFICATION_ID, id)
                .putExtra(EXTRA_ALERT, n.getContent()).putExtra(EXTRA_EXTRA, n.getExtras());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(c, "jpush");
        } else {
            b = new Notification.Builder(c);
        }
        int icon = c.getApplicationInfo().icon;
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(c.getApplicationInfo().loadLabel(c.getPackageManager()))
                .setContentText(n.getContent()).setAutoCancel(true).setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getBroadcast(c, id, open, flags));
        if (!silentNow()) b.setDefaults(Notification.DEFAULT_ALL);
        nm.notify(id, b.build());
    }

    private static boolean silentNow() {
        Calendar now = Calendar.getInstance();
        int t = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), from = silenceFrom, to = silenceTo;
        return from != to && (from < to ? t >= from && t < to : t >= from || t < to);
    }

    private static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        Request req = new Request.Builder().url("http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + Integer.getInteger("stub.http.port", 80) + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response r = HTTP.newCall(req).execute()) {
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + path);
            return new JSONObject(r.body().string());
        }
    }
}
