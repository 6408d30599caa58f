/*
 * Declares the app's custom permission name as a string constant.
 */
package com.caltavio.steward;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.caltavio.steward.permission.JPUSH_MESSAGE";
  }
}
