/*
 * Shows a full-screen VideoView for one chat video message. It prefers a local file that exists,
 * then streams from the remote URL, and otherwise closes with a toast. A progress view stays
 * visible until the player is prepared or fails.
 */
package mh.alrilor.com.hyphenate.easeui.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.alrilor.mh.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

import java.io.File;

/**
 * Plays the video of a chat message (extra "msg", an EMMessage): its local file when there is
 * one, otherwise streamed from its remote URL.
 */
public class EaseShowVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_showvideo_activity);
        EMMessage message = getIntent().getParcelableExtra("msg");
        // A missing extra or a non-video body closes the screen at once, before any view is
        // touched.
        if (message == null || !(message.getBody() instanceof EMVideoMessageBody)) {
            finish();
            return;
        }
        EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
        final VideoView videoView = (VideoView) findViewById(R.id.vv_show_video);
        final View progress = findViewById(R.id.pb_show_video);
        String local = body.getLocalUrl();
        // A local path is used only if the file is still on disk, so a deleted download falls back
        // to the remote URL.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            videoView.setVideoPath(local);
        } else if (!TextUtils.isEmpty(body.getRemoteUrl())) {
            videoView.setVideoURI(Uri.parse(body.getRemoteUrl()));
        } else {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Playback starts only once prepared, which is also when the progress view is hidden.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progress.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progress.setVisibility(View.GONE);
                Toast.makeText(EaseShowVideoActivity.this, "视频播放失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the toast is the only message.
                return true;
            }
        });
    }
}
