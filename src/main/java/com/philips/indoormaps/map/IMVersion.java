/*
 * Exposes version numbers and build date and time, all implemented natively.
 */
package com.philips.indoormaps.map;

public class IMVersion {
  public static native int getVersionMajor();
  public static native int getVersionMinor();
  public static native int getVersionFix();
  public static native String getBuildDate();
  public static native String getBuildTime();
}
