// Stand-in for LitePal 1.x ClusterQuery: a chained query (where, order, limit) run with find/findAsync.
package org.litepal.crud;

import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;
import java.util.concurrent.Callable;

public class ClusterQuery {
    String[] conditions;
    String order;
    String limit;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.query(modelClass, conditions, order, limit);
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
        FindMultiExecutor executor = new FindMultiExecutor();
        executor.submit(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return find(modelClass);
            }
        });
        return executor;
    }
}
