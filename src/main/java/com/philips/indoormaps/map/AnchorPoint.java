package com.philips.indoormaps.map;

/**
 * A class representing the geographic location and pixel coordinate for a
 * single point on the map.
 *
 * To convert geographic coordinates (latitude and longitude) to pixel coordinates use a CoordinateConverter
 */
public class AnchorPoint {
  private final float x;
  private final float y;
  private final double latitude;
  private final double longitude;

  /**
   * Longitude comes before latitude in the arguments, but the fields are stored by name.
   */
  public AnchorPoint(float x, float y, double longitude, double latitude) {
    this.x = x;
    this.y = y;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
