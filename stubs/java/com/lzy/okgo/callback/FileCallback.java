// Stand-in for OkGo 3.x FileCallback: saves the body to destDir/destName, reporting download progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MS = 200;
    private final String destDir;
    private final String destName;

    public FileCallback(String destFileDir, String destFileName) {
        destDir = destFileDir;
        destName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        String url = response.request().url().toString();
        String name = destName;
        if (name == null || name.isEmpty()) {
            // Only the URL's last path segment is used here, while OkGo first takes the name from
            // the Content-Disposition header and makes up a name when the URL gives none.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        Progress progress = new Progress();
        progress.url = url;
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        long start = now();
        long last = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                long now = now();
                if (now - last >= REFRESH_MS) {
                    last = now;
                    post(progress, start, now);
                }
            }
            out.flush();
        } finally {
            response.close();
        }
        if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
        post(progress, start, now());
        return file;
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    private void post(Progress progress, long start, long now) {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
        progress.speed = progress.currentSize * 1000 / Math.max(1, now - start);
        final Progress snapshot = progress.copy();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(snapshot);
            }
        });
    }
}
