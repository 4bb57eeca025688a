/*
 * startRecording sets up a MediaRecorder writing to a new file and starts the level poll.
 * stopRecoding or discardRecording ends it through release, which stops the poll, the flag and the
 * recorder together. recorder, file and the two start times are shared state that the next
 * startRecording replaces. getVoiceFilePath keeps returning the last file's path, even after
 * discardRecording has deleted that file.
 */
package com.alrilor.mh.app.common.im;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a voice message (AMR) with MediaRecorder. While recording it sends the handler a
 * message every 100 ms whose what is the sound level, 0..13.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private boolean recording;
    private long startTime;
    private long startClock;
    private File file;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!recording || recorder == null) {
                return;
            }
            int level;
            try {
                // getMaxAmplitude gives the peak since the last call, from 0 to 32767. For
                // example, 16384 * 13 / 32767 = 6, and the largest product, 425971, fits in an
                // int.
                level = recorder.getMaxAmplitude() * 13 / 32767;
            } catch (RuntimeException e) {
                level = 0;
            }
            handler.sendEmptyMessage(Math.max(0, Math.min(13, level)));
            // Reschedules itself every 100 ms. It stops once release clears recording and removes
            // this callback.
            handler.postDelayed(this, 100);
        }
    };

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public String startRecording(String dir, String chatTo, Context context) {
        if (recording) {
            // A second start drops the recording in progress and deletes its file.
            discardRecording();
        }
        File folder;
        if (dir != null) {
            folder = new File(dir);
        } else {
            // getExternalFilesDir returns null when external storage is unavailable, and then the
            // internal files dir is used instead.
            File base = context.getExternalFilesDir(null);
            folder = new File(base != null ? base : context.getFilesDir(), "voice");
        }
        folder.mkdirs();
        // Wall-clock time names the file, while elapsedRealtime measures the length, so a clock
        // change does not alter the duration.
        startTime = System.currentTimeMillis();
        startClock = SystemClock.elapsedRealtime();
        file = new File(folder, getVoiceFileName(chatTo));
        recorder = new MediaRecorder();
        try {
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            file.delete();
            throw new IllegalStateException("recording failed", e);
        }
        recording = true;
        handler.postDelayed(poll, 100);
        return file.getAbsolutePath();
    }

    public void discardRecording() {
        release();
        if (file != null) {
            file.delete();
        }
    }

    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        release();
        // Counts whole seconds, truncated: 1.9 s gives 1, while 0.8 s gives 0, which deletes the
        // file and returns 0, the same as no recording.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startClock) / 1000);
        if (seconds == 0 || file == null || !file.exists()) {
            if (file != null) {
                file.delete();
            }
            return 0;
        }
        return seconds;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getVoiceFileName(String uid) {
        long time = startTime == 0 ? System.currentTimeMillis() : startTime;
        // Locale.US keeps the 14 timestamp digits in ASCII on any device. A null uid becomes the
        // text "null".
        return uid + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time)) + ".amr";
    }

    private void release() {
        recording = false;
        handler.removeCallbacks(poll);
        if (recorder != null) {
            try {
                // stop throws when no valid data was recorded, for example right after start. The
                // error is ignored so release still frees the recorder and clears the field.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }
}
