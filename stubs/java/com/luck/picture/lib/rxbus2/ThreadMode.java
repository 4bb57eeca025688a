// Stand-in for PictureSelector 2.x rxbus2 ThreadMode: where a subscriber method is called.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    CURRENT_THREAD,
    MAIN
}
