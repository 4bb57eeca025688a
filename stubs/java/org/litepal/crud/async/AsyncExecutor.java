// Stand-in for LitePal 1.x AsyncExecutor: runs a database task on one background thread, then hands the result to the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class AsyncExecutor {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "litepal-async");
            t.setDaemon(true);
            return t;
        }
    });
    private Object listener;
    private Object result;
    private boolean done;

    /**
     * In LitePal 1.x, submit only stores a Runnable, which starts on its own new thread when
     * listen is called; this stub takes a Callable and runs it at once on one shared thread,
     * listener or not.
     */
    public void submit(final Callable<?> task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Object r = null;
                try {
                    r = task.call();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                final Object value = r;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Object l;
                        synchronized (AsyncExecutor.this) {
                            result = value;
                            done = true;
                            l = listener;
                        }
                        if (l != null) deliver(l, value);
                    }
                });
            }
        });
    }

    protected void setListener(final Object l) {
        final Object r;
        synchronized (this) {
            listener = l;
            if (!done) return;
            r = result;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(l, r);
            }
        });
    }

    protected abstract void deliver(Object listener, Object result);
}
