// Stand-in for LitePal 1.x SaveExecutor: result of saveAsync.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor extends AsyncExecutor {
    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(Object listener, Object result) {
        ((SaveCallback) listener).onFinish(Boolean.TRUE.equals(result));
    }
}
