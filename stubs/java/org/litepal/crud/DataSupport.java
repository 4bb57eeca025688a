// Stand-in for LitePal 1.x DataSupport: base class of the models; saves, finds, updates and deletes rows of the model's table in SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DataSupport {
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public synchronized boolean save() {
        try {
            store();
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void store() {
        Tables.Info info = Tables.info(getClass());
        SQLiteDatabase db = Tables.db(info);
        Map<String, Object> values = Tables.values(info, this, false);
        // Unlike LitePal, which only updates a model that is already saved, a saved model whose
        // row is gone (update count 0) is inserted again here and gets a new id.
        if (isSaved() && Tables.update(db, info, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return;
        long id = Tables.insert(db, info, values);
        if (id <= 0) throw new RuntimeException("insert into " + info.table + " failed");
        Tables.setId(info, this, id);
    }

    public SaveExecutor saveAsync() {
        SaveExecutor executor = new SaveExecutor();
        executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return save();
            }
        });
        return executor;
    }

    public synchronized int update(long id) {
        Tables.Info info = Tables.info(getClass());
        return Tables.update(Tables.db(info), info, Tables.values(info, this, true), "id = ?", new String[]{String.valueOf(id)});
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = Tables.query(modelClass, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        Tables.Info info = Tables.info(modelClass);
        SQLiteDatabase db = Tables.db(info);
        if (conditions == null || conditions.length == 0 || conditions[0] == null) return db.delete(Tables.q(info.table), "1", null);
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return db.delete(Tables.q(info.table), Tables.quote(conditions[0], info), args);
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) return;
        SQLiteDatabase db = Tables.db(Tables.info(collection.iterator().next().getClass()));
        db.beginTransaction();
        try {
            for (T model : collection) ((DataSupport) model).store();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static UpdateOrDeleteExecutor updateAsync(final Class<?> modelClass, final ContentValues values, final long id) {
        UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                Tables.Info info = Tables.info(modelClass);
                Map<String, Object> map = new LinkedHashMap<>();
                for (String key : values.keySet()) map.put(key, values.get(key));
                return Tables.update(Tables.db(info), info, map, "id = ?", new String[]{String.valueOf(id)});
            }
        });
        return executor;
    }
}
