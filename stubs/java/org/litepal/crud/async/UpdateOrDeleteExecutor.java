// Stand-in for LitePal 1.x UpdateOrDeleteExecutor: result of updateAsync.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor extends AsyncExecutor {
    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(Object listener, Object result) {
        ((UpdateOrDeleteCallback) listener).onFinish(result == null ? 0 : (Integer) result);
    }
}
