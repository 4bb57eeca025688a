/*
 * Shadows one native entry of ImageDecoder by handing its file descriptor to the stream-based
 * entry that ShadowImageDecoder already implements.
 */
package com.alrilor.mh;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's default graphics leave ImageDecoder's SDK 35 file entry (with a length) unshadowed, so decoding a
 * picture file (MediaStore.insertImage does) fails; this reads the file
 * through the stream entry they do shadow.
 */
@Implements(ImageDecoder.class)
public class ShadowImageFiles extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        // The length argument is ignored: the stream reads from the descriptor's current position
        // to its end, through a 16 KiB buffer.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
