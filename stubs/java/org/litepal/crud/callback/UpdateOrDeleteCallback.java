// Stand-in for LitePal 1.x UpdateOrDeleteCallback: receives the affected row count of an async update/delete on the main thread.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
