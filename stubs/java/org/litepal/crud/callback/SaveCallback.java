// Stand-in for LitePal 1.x SaveCallback: receives the result of an async save on the main thread.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
