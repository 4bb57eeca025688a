// Stand-in for PictureSelector 2.x PictureConfig: request code, selection modes, media types and intent keys.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_PICTURE = TYPE_IMAGE;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_PICKED = "extra_picked_paths";
    public static final String EXTRA_PREVIEW_PATHS = "extra_preview_paths";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_MIME_TYPE = "extra_mime_type";
    public static final String EXTRA_CAMERA = "extra_camera";
    public static final String EXTRA_SELECTION_MODE = "extra_selection_mode";
    public static final String EXTRA_MAX_SELECT = "extra_max_select";
    public static final String EXTRA_CROP = "extra_crop";

    private PictureConfig() {
    }
}
