/*
 * Hands out one Gson instance, created when the class loads, to every caller.
 */
package mh.alrilor.com.json;

import com.google.gson.Gson;

/**
 * 全局共用一个 Gson
 */
public class GsonFactory {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
