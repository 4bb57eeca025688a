// Stand-in for support-compat's AsyncTaskCompat (removed after 26.1.0): runs a task on the parallel pool.
package android.support.v4.os;

import android.os.AsyncTask;

public final class AsyncTaskCompat {
    private AsyncTaskCompat() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        if (task == null) throw new IllegalArgumentException("task can not be null");
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return task;
    }
}
