package com.philips.indoormaps.map;

/**
 * Whether the user location is on the map.
 */
public enum UserLocationStatus {
  ON_MAP,
  OFF_MAP,
  /**
   * Status before any location has been determined.
   */
  UNKNOWN
}
