// Part of the LitePal 1.x stand-in: maps model classes to SQLite tables by reflection (one column per field, "id" as key) and runs the SQL with values as parameters.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class Tables {
    static final class Column {
        final Field field;
        final Class<?> element;

        Column(Field field, Class<?> element) {
            this.field = field;
            this.element = element;
        }
    }

    static final class Info {
        final Class<?> type;
        final String table;
        final List<Column> columns = new ArrayList<>();
        final Set<String> names = new HashSet<>();
        Field idField;

        Info(Class<?> type) {
            this.type = type;
            this.table = type.getSimpleName();
        }
    }

    private static final Map<Class<?>, Info> INFOS = new HashMap<>();
    private static final Map<SQLiteDatabase, Set<Class<?>>> READY = new WeakHashMap<>();
    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "and", "or", "not", "is", "null", "in", "like", "glob", "between", "escape", "collate", "asc", "desc"));
    private static final List<Class<?>> ELEMENTS = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
            Short.class, Byte.class, Float.class, Double.class, Boolean.class, Character.class);

    private Tables() {
    }

    static synchronized Info info(Class<?> type) {
        Info info = INFOS.get(type);
        if (info != null) return info;
        info = new Info(type);
        info.names.add("id");
        for (Class<?> k = type; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                Class<?> t = f.getType();
                if (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id")) {
                    if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                        f.setAccessible(true);
                        info.idField = f;
                    }
                    continue;
                }
                Class<?> element = null;
                if (Collection.class.isAssignableFrom(t)) {
                    element = elementType(f);
                    if (element == null) continue;
                } else if (!basic(t)) {
                    continue;
                }
                if (!info.names.add(f.getName().toLowerCase(Locale.US))) continue;
                f.setAccessible(true);
                info.columns.add(new Column(f, element));
            }
        }
        INFOS.put(type, info);
        return info;
    }

    private static boolean basic(Class<?> t) {
        return (t.isPrimitive() && t != void.class) || ELEMENTS.contains(t) || t == Date.class || t == byte[].class;
    }

    private static Class<?> elementType(Field f) {
        Type g = f.getGenericType();
        if (!(g instanceof ParameterizedType)) return null;
        Type[] args = ((ParameterizedType) g).getActualTypeArguments();
        return args.length == 1 && ELEMENTS.contains(args[0]) ? (Class<?>) args[0] : null;
    }

    private static String sqlType(Column c) {
        if (c.element != null) return "TEXT";
        Class<?> t = c.field.getType();
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        return "INTEGER";
    }

    static String q(String name) {
        return "\"" + name + "\"";
    }

    static synchronized SQLiteDatabase db(Info info) {
        SQLiteDatabase db = LitePal.getDatabase();
        Set<Class<?>> ready = READY.get(db);
        if (ready == null) {
            ready = new HashSet<>();
            READY.put(db, ready);
        }
        // Unlike LitePal, which changes tables only when the version in litepal.xml rises, this
        // stub creates each class's table, or adds its missing columns, the first time the class
        // is used with an open database; it never drops or retypes a column.
        if (ready.add(info.type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(info.table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Column c : info.columns) sql.append(", ").append(q(c.field.getName())).append(' ').append(sqlType(c));
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor cur = db.rawQuery("PRAGMA table_info(" + q(info.table) + ")", null);
            try {
                while (cur.moveToNext()) existing.add(cur.getString(cur.getColumnIndex("name")).toLowerCase(Locale.US));
            } finally {
                cur.close();
            }
            for (Column c : info.columns) {
                if (!existing.contains(c.field.getName().toLowerCase(Locale.US))) {
                    db.execSQL("ALTER TABLE " + q(info.table) + " ADD COLUMN " + q(c.field.getName()) + " " + sqlType(c));
                }
            }
        }
        return db;
    }

    static String quote(String clause, Info info) {
        StringBuilder out = new StringBuilder();
        int n = clause.length();
        for (int i = 0; i < n; ) {
            char c = clause.charAt(i);
            if (c == '\'' || c == '"' || c == '`') {
                int end = clause.indexOf(c, i + 1);
                end = end < 0 ? n : end + 1;
                out.append(clause, i, end);
                i = end;
            } else if (Character.isLetter(c) || c == '_') {
                int j = i;
                while (j < n && (Character.isLetterOrDigit(clause.charAt(j)) || clause.charAt(j) == '_')) j++;
                String word = clause.substring(i, j);
                String lower = word.toLowerCase(Locale.US);
                boolean call = j < n && clause.charAt(j) == '(';
                out.append(!call && info.names.contains(lower) && !OPERATORS.contains(lower) ? q(word) : word);
                i = j;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + type.getName() + " (needs a no-argument constructor)", e);
        }
    }

    static Object fieldValue(Column c, Object model) {
        try {
            return c.field.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static Map<String, Object> values(Info info, Object model, boolean skipDefaults) {
        Object fresh = skipDefaults ? newInstance(info.type) : null;
        Map<String, Object> values = new LinkedHashMap<>();
        for (Column c : info.columns) {
            Object v = fieldValue(c, model);
            if (skipDefaults) {
                Object d = fieldValue(c, fresh);
                if (v == null ? d == null : v.equals(d)) continue;
            }
            // LitePal keeps a generic collection field in a separate table, while this stub stores
            // it as a JSON array in one TEXT column of the model's own row.
            if (c.element != null && v != null) {
                JSONArray array = new JSONArray();
                for (Object e : (Collection<?>) v) array.put(e == null ? JSONObject.NULL : e instanceof Character ? e.toString() : e);
                v = array.toString();
            }
            values.put(c.field.getName(), v);
        }
        return values;
    }

    private static void bind(SQLiteStatement st, int i, Object v) {
        if (v == null) st.bindNull(i);
        else if (v instanceof Boolean) st.bindLong(i, (Boolean) v ? 1 : 0);
        else if (v instanceof Float || v instanceof Double) st.bindDouble(i, ((Number) v).doubleValue());
        else if (v instanceof Number) st.bindLong(i, ((Number) v).longValue());
        else if (v instanceof Date) st.bindLong(i, ((Date) v).getTime());
        else if (v instanceof byte[]) st.bindBlob(i, (byte[]) v);
        else st.bindString(i, v.toString());
    }

    static long insert(SQLiteDatabase db, Info info, Map<String, Object> values) {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(q(info.table));
        if (values.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (String k : values.keySet()) {
                sql.append(marks.length() == 0 ? "" : ", ").append(q(k));
                marks.append(marks.length() == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            int i = 1;
            for (Object v : values.values()) bind(st, i++, v);
            return st.executeInsert();
        } finally {
            st.close();
        }
    }

    static int update(SQLiteDatabase db, Info info, Map<String, Object> values, String where, String[] args) {
        if (values.isEmpty()) return 0;
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(info.table)).append(" SET ");
        boolean first = true;
        for (String k : values.keySet()) {
            sql.append(first ? "" : ", ").append(q(k)).append(" = ?");
            first = false;
        }
        if (where != null) sql.append(" WHERE ").append(quote(where, info));
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            int i = 1;
            for (Object v : values.values()) bind(st, i++, v);
            if (args != null) for (String a : args) bind(st, i++, a);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    static <T> List<T> query(Class<T> type, String[] conditions, String order, String limit) {
        Info info = info(type);
        SQLiteDatabase db = db(info);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(info.table));
        String[] args = null;
        if (conditions != null && conditions.length > 0 && conditions[0] != null && conditions[0].trim().length() > 0) {
            sql.append(" WHERE ").append(quote(conditions[0], info));
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        if (order != null) sql.append(" ORDER BY ").append(quote(order, info));
        if (limit != null) sql.append(" LIMIT ").append(limit);
        List<T> list = new ArrayList<>();
        Cursor cur = db.rawQuery(sql.toString(), args);
        try {
            while (cur.moveToNext()) list.add(load(info, type, cur));
        } finally {
            cur.close();
        }
        return list;
    }

    private static <T> T load(Info info, Class<T> type, Cursor cur) {
        T model = newInstance(type);
        try {
            for (Column c : info.columns) {
                int i = cur.getColumnIndex(c.field.getName());
                if (i < 0 || cur.isNull(i)) continue;
                c.field.set(model, c.element != null ? readCollection(c, cur.getString(i)) : read(cur, i, c.field.getType()));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new RuntimeException(e);
        }
        setId(info, model, cur.getLong(cur.getColumnIndex("id")));
        return model;
    }

    static void setId(Info info, Object model, long id) {
        if (model instanceof DataSupport) ((DataSupport) model).baseObjId = id;
        if (info.idField == null) return;
        try {
            Class<?> t = info.idField.getType();
            info.idField.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == String.class) return cur.getString(i);
        if (t == int.class || t == Integer.class) return cur.getInt(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == short.class || t == Short.class) return cur.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) cur.getInt(i);
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        if (t == double.class || t == Double.class) return cur.getDouble(i);
        if (t == boolean.class || t == Boolean.class) return cur.getInt(i) != 0;
        if (t == Date.class) return new Date(cur.getLong(i));
        if (t == byte[].class) return cur.getBlob(i);
        String s = cur.getString(i);
        return s.isEmpty() ? '\0' : s.charAt(0);
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> readCollection(Column c, String json) throws JSONException {
        Class<?> t = c.field.getType();
        Collection<Object> out;
        if (!t.isInterface() && !Modifier.isAbstract(t.getModifiers())) out = (Collection<Object>) newInstance(t);
        else if (Set.class.isAssignableFrom(t)) out = new LinkedHashSet<>();
        else out = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            if (array.isNull(i)) {
                out.add(null);
                continue;
            }
            String s = array.getString(i);
            Class<?> e = c.element;
            out.add(e == Integer.class ? Integer.valueOf(s) : e == Long.class ? Long.valueOf(s) : e == Short.class ? Short.valueOf(s)
                    : e == Byte.class ? Byte.valueOf(s) : e == Float.class ? Float.valueOf(s) : e == Double.class ? Double.valueOf(s)
                    : e == Boolean.class ? Boolean.valueOf(s) : e == Character.class ? (Object) s.charAt(0) : s);
        }
        return out;
    }
}
