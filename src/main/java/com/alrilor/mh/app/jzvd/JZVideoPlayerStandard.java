/*
 * Subclass of cn.jzvd's JZVideoPlayerStandard in the app package that adds nothing; both
 * constructors pass context and attributes straight to the parent.
 */
package com.alrilor.mh.app.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 项目包名下的视频播放控件，播放由 cn.jzvd 的 JZVideoPlayerStandard 完成
 */
public class JZVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
