/*
 * Declares one string constant holding the app's C2D_MESSAGE permission name.
 */
package com.ixderel.wallpaperdownloader.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixderel.wallpaperdownloader.app.permission.C2D_MESSAGE";
  }
}
