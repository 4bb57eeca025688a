// Stand-in for Hyphenate IM SDK's PathUtil: local folders for IM attachments.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private volatile File root;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        File base = context.getExternalFilesDir(null);
        root = new File(base != null ? base : context.getFilesDir(), "hyphenate");
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getVideoPath() {
        return dir("video");
    }

    private File dir(String name) {
        File r = root != null ? root : new File(System.getProperty("java.io.tmpdir"), "hyphenate");
        File d = new File(r, name);
        d.mkdirs();
        return d;
    }
}
