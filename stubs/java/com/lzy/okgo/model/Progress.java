// Stand-in for OkGo 3.x Progress: state of one download.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
    public long speed;

    public Progress copy() {
        Progress p = new Progress();
        p.url = url;
        p.filePath = filePath;
        p.fileName = fileName;
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        p.fraction = fraction;
        p.speed = speed;
        return p;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize
                + ", speed=" + speed + ", filePath=" + filePath + ", url=" + url + "}";
    }
}
