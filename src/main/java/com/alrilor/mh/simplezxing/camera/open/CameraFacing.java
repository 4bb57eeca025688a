package com.alrilor.mh.simplezxing.camera.open;

/**
 * Declaration order fixes each ordinal, so reordering the constants changes the values noted
 * below.
 */
public enum CameraFacing {

  BACK,  // must be the value 0

  FRONT // must be the value 1

}
