/*
 * Turns server JSON into wrapper objects and beans into JSON, using the shared Gson from
 * GsonFactory. A commit result counts as successful only when "success" is true and "resultCode"
 * is "YES". For parsing, type and listType build a ParameterizedType such as ObjectWrap<T> at
 * runtime, so Gson knows the element class that erasure would otherwise lose. Parse errors never
 * escape json2Bean or json2List: they come back as a wrapper with status "0" and an error message.
 */
package mh.alrilor.com.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLocalJsonParser {

    /**
     * 判断是否成功
     */
    public boolean isCommitSuccess(String json) {
        boolean success = false;
        if (json != null) {
            if (json.trim().startsWith("<"))
                new ErrorBean(100000, "session 过期");
            JSONObject resultJson = null;
            try {
                // Text that isn't a JSON object ends here with false.
                resultJson = new JSONObject(json);
            } catch (JSONException e) {
                new ErrorBean(61440, "不是json串");
                return success;
            }
            // A missing or non-boolean "success" reads as false; e.g.
            // {"success":true,"resultCode":"yes"} gives true, while {"success":true} gives false.
            boolean isSuccess = resultJson.optBoolean("success");
            if (isSuccess) {
                String strResultCode = resultJson.optString("resultCode");
                if ("YES".equalsIgnoreCase(strResultCode))
                    success = true;
            }
        }
        return success;
    }

    /**
     * 集合转json
     */
    public <T> String list2Json(List<T> alJson) {
        if (alJson == null)
            return null;
        // T is a type variable here, not the caller's concrete class, so this Type carries no
        // element class.
        Type type = new TypeToken<List<T>>() {
        }.getType();
        return GsonFactory.getGson().toJson(alJson, type);
    }

    /**
     * 单独的一个实体bean对象
     */
    public <T> String bean2Json(T t) {
        if (t == null)
            return null;
        Type type = new TypeToken<T>() {
        }.getType();
        return GsonFactory.getGson().toJson(t, type);
    }

    /**
     * 返回单个JavaBean
     */
    public <T> ObjectWrap<T> json2Bean(String json, Class<T> t) {
        Gson gson = GsonFactory.getGson();
        ObjectWrap<T> objectWrap;
        // Pairs ObjectWrap with t, so Gson fills the wrapper's generic part with instances of t.
        Type type = type(ObjectWrap.class, t);
        try {
            // A null json string makes Gson return null rather than throw, so callers can receive
            // null.
            objectWrap = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Only syntax errors reach this fallback; the "0" status lets callers tell a failed
            // parse from a real response.
            objectWrap = new ObjectWrap<T>();
            objectWrap.setRequestStatus("0");
            objectWrap.setErrMsg("数据解析失败！");
        }
        return objectWrap;
    }

    /**
     * 构造带泛型参数的Type
     */
    public <T> ParameterizedType type(final Class<T> raw, final Type... args) {
        return new ParameterizedType() {

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                // Null because ObjectWrap and ListWrap are used as top-level types with no
                // enclosing owner.
                return null;
            }
        };
    }

    /**
     * 返回JavaBean集合数据
     */
    public <T> ListWrap<T> json2List(String json, Class<T> type) {
        Gson gson = GsonFactory.getGson();
        ListWrap<T> listWrap;
        try {
            // Builds ListWrap<type> the same way type() does; listType has the same body as type.
            Type type1 = listType(ListWrap.class, type);
            listWrap = gson.fromJson(json, type1);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            listWrap = new ListWrap<T>();
            listWrap.setRequestStatus("0");
            listWrap.setErrMsg("数据解析失败！");
        }
        return listWrap;
    }

    public <T> ParameterizedType listType(final Class<T> raw, final Type... args) {
        return new ParameterizedType() {

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
