/*
 * Scans codes from the back camera and returns the first decoded text to the caller. The camera is
 * opened in onResume and released in onPause, and the preview starts only once both the camera and
 * the surface holder exist. Each frame comes through a one-shot preview callback and is decoded on
 * a background HandlerThread. A failure re-arms the callback from the UI thread for the next
 * frame, while success goes through deliver, which the done flag lets run only once.
 */
package com.alrilor.mh.simplezxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alrilor.mh.R;
import com.alrilor.mh.simplezxing.camera.open.CameraFacing;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR / bar code scanner. Camera preview frames (NV21) are decoded with zxing; the first code
 * read is returned as the "SCAN_RESULT" extra with RESULT_OK. Options come in the
 * "SETTING_BUNDLE" extra: NEED_BEEP, NEED_VIBRATION, FLASHLIGHT_MODE (1 = torch on) and
 * ORIENTATION_MODE (0 = portrait, 1 = landscape).
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Intent extra keys for the options bundle and the returned text.
     */
    public static final String SETTING_BUNDLE = "SETTING_BUNDLE";
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean needBeep;
    private boolean needVibration;
    private boolean torch;
    private boolean portrait = true;
    private Camera camera;
    private SurfaceHolder holder;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Set once in deliver; afterwards frames are ignored, the callback is not re-armed, and no
     * second result is sent.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle settings = getIntent().getBundleExtra(SETTING_BUNDLE);
        if (settings != null) {
            needBeep = settings.getBoolean("NEED_BEEP");
            needVibration = settings.getBoolean("NEED_VIBRATION");
            // getByte returns 0 for a missing key, so a missing flash option leaves the torch off
            // and a missing orientation means portrait.
            torch = settings.getByte("FLASHLIGHT_MODE") == 1;
            byte orientation = settings.getByte("ORIENTATION_MODE");
            // Any value other than 1 keeps the portrait preview rotation, but only 0 and 1 lock
            // the screen orientation.
            portrait = orientation != 1;
            setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        setContentView(R.layout.activity_capture);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.sv_capture_preview)).getHolder().addCallback(this);
        // TRY_HARDER makes zxing spend more time per frame for better accuracy.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        // The decode thread lives for the whole activity; onDestroy quits it, which drops any
        // decode tasks still queued.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open so that the next surfaceCreated can restart the preview on the new
        // holder.
        this.holder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Uses the first camera whose facing matches BACK, otherwise Camera.open() with no id.
            int id = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == CameraFacing.BACK.ordinal()) {
                    id = i;
                    break;
                }
            }
            camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters p = camera.getParameters();
            // Continuous focus and the torch are applied only when the device lists them as
            // supported.
            if (p.getSupportedFocusModes() != null
                    && p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (torch && p.getSupportedFlashModes() != null
                    && p.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(p);
            // Rotates only the on-screen preview; frame data stays unrotated, which decode
            // compensates for by also trying a rotated copy.
            camera.setDisplayOrientation(portrait ? 90 : 0);
            startPreview();
        } catch (RuntimeException e) {
            // Any failure while opening or configuring leaves no camera held.
            closeCamera();
        }
    }

    private void startPreview() {
        // Called from both openCamera and surfaceCreated, so the preview starts at whichever of
        // the two happens second.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // One frame at a time: the next one is requested only after the previous decode fails.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (done || data == null) {
            return;
        }
        // The preview size is read here on the UI thread, while the camera is still known to be
        // open.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Decoding runs on the background thread and the outcome is posted back to the UI thread,
        // where the camera and done are used.
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            deliver(result.getText());
                        } else if (camera != null && !done) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes on the caller's thread and delivers through the same single-result path as camera
     * frames.
     */
    public boolean decodeFrame(byte[] nv21, int width, int height) {
        Result result = decode(nv21, width, height);
        if (result == null) {
            return false;
        }
        deliver(result.getText());
        return true;
    }

    /**
     * Synchronized because the shared reader is stateful and decodeFrame can run outside the
     * decode thread.
     */
    private synchronized Result decode(byte[] data, int width, int height) {
        Result r = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (r == null) {
            // Rotates the luminance plane 90° clockwise into a height×width image: with width 4
            // and height 3, pixel (x 0, y 0) goes to index 0·3 + 3 − 1 − 0 = 2, the top-right
            // corner.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            r = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        return r;
    }

    private Result decode(PlanarYUVLuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resetting after every attempt clears the state that decodeWithState keeps between
            // calls.
            reader.reset();
        }
    }

    private void deliver(String text) {
        // Makes a second result, whether from a queued frame or decodeFrame, a no-op.
        if (done) {
            return;
        }
        done = true;
        if (needBeep) {
            try {
                final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                // Releases the tone generator 200 ms later, after the 150 ms beep has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tone.release();
                    }
                }, 200);
            } catch (RuntimeException ignored) {
            }
        }
        if (needVibration) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        // The decoded text goes back under SCAN_RESULT, and the activity closes.
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        finish();
    }
}
