// Stand-in for PictureSelector 2.x's gallery, camera and preview screens. The picking itself is the user's: this screen returns the paths handed to it in PictureConfig.EXTRA_PICKED (limited by the selection mode and maximum; with crop enabled the cut path is the file itself), and cancels when none are given. With EXTRA_PREVIEW_PATHS it shows the images, one per tap, and closes after the last.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private ArrayList<String> previews;
    private int position;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        previews = in.getStringArrayListExtra(PictureConfig.EXTRA_PREVIEW_PATHS);
        if (previews != null && !previews.isEmpty()) {
            position = Math.max(0, Math.min(in.getIntExtra(PictureConfig.EXTRA_POSITION, 0), previews.size() - 1));
            image = new ImageView(this);
            image.setBackgroundColor(Color.BLACK);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (++position < previews.size()) show();
                    else finish();
                }
            });
            setContentView(image);
            show();
            return;
        }
        ArrayList<String> picked = in.getStringArrayListExtra(PictureConfig.EXTRA_PICKED);
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = in.getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE
                ? 1 : in.getIntExtra(PictureConfig.EXTRA_MAX_SELECT, 9);
        boolean crop = in.getBooleanExtra(PictureConfig.EXTRA_CROP, false);
        List<LocalMedia> result = new ArrayList<>();
        for (String path : picked) {
            if (result.size() >= max) break;
            LocalMedia media = new LocalMedia(path);
            // Here the cut path is the picked file itself, while PictureSelector opens its crop
            // screen and sets the cut path to the new cropped file.
            if (crop) media.setCutPath(path);
            result.add(media);
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    private void show() {
        Glide.with(this).load(previews.get(position)).into(image);
    }
}
