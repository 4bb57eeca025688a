/*
 * Holds the string name of this package's custom JPush message permission.
 */
package com.alrilor.mh;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.alrilor.mh.permission.JPUSH_MESSAGE";
  }
}
