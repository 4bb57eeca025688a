// Stand-in for LitePal 1.x FindMultiExecutor: result of findAsync.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;

public class FindMultiExecutor extends AsyncExecutor {
    public void listen(FindMultiCallback callback) {
        setListener(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(Object listener, Object result) {
        ((FindMultiCallback) listener).onFinish(result == null ? new ArrayList<Object>() : (List<Object>) result);
    }
}
