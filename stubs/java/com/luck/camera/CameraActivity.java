// Stand-in for the com.luck.camera capture screen (a device): it takes no picture itself. It returns result 101 with the capture handed to it in its own intent ("path", "img" (default true), "duration", "url"), and cancels when given none.
package com.luck.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in == null || (!in.hasExtra("path") && !in.hasExtra("url"))) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("path", in.getStringExtra("path"));
            data.putExtra("img", in.getBooleanExtra("img", true));
            data.putExtra("duration", in.getIntExtra("duration", 0));
            data.putExtra("url", in.getStringExtra("url"));
            setResult(101, data);
        }
        finish();
    }
}
