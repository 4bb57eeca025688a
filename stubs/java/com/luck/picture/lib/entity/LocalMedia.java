// Stand-in for PictureSelector 2.x LocalMedia (the app's customised copy): one picked file, its cropped copy and whether it is already uploaded.
package com.luck.picture.lib.entity;

import java.io.Serializable;
import java.util.Locale;

public class LocalMedia implements Serializable {
    private String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /**
     * Here the type is guessed from the file extension, while PictureSelector's LocalMedia returns
     * the MIME type the picker stored when the item was picked.
     */
    public String getPictureType() {
        String p = path == null ? "" : path.toLowerCase(Locale.US);
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        String ext = p.substring(p.lastIndexOf('.') + 1);
        if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mov")) return "video/" + ext;
        if (ext.equals("mp3") || ext.equals("amr") || ext.equals("aac") || ext.equals("wav")) return "audio/" + ext;
        if (ext.equals("png") || ext.equals("gif") || ext.equals("webp") || ext.equals("bmp")) return "image/" + ext;
        return "image/jpeg";
    }

    public boolean isUpdateOss() {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
