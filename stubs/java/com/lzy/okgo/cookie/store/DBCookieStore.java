// Stand-in for OkGo 3.x DBCookieStore: cookies kept in an SQLite database so they survive restarts.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SQLiteOpenHelper helper;
    private final List<Cookie> cookies = new ArrayList<>();

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "okgo_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cookie (name TEXT, domain TEXT, path TEXT, value TEXT, PRIMARY KEY (name, domain, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT domain, value FROM cookie", null);
        try {
            while (c.moveToNext()) {
                HttpUrl url = HttpUrl.parse("http://" + c.getString(0) + "/");
                Cookie cookie = url == null ? null : Cookie.parse(url, c.getString(1));
                if (cookie != null) cookies.add(cookie);
            }
        } finally {
            c.close();
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Cookie cookie : newCookies) {
            remove(cookie);
            String[] key = {cookie.name(), cookie.domain(), cookie.path()};
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                db.delete("cookie", "name = ? AND domain = ? AND path = ?", key);
                continue;
            }
            cookies.add(cookie);
            if (cookie.persistent()) {
                db.execSQL("INSERT OR REPLACE INTO cookie (name, domain, path, value) VALUES (?, ?, ?, ?)",
                        new Object[]{cookie.name(), cookie.domain(), cookie.path(), cookie.toString()});
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                helper.getWritableDatabase().delete("cookie", "name = ? AND domain = ? AND path = ?",
                        new String[]{cookie.name(), cookie.domain(), cookie.path()});
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void remove(Cookie cookie) {
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie old = it.next();
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
    }
}
