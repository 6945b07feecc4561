package com.philips.indoormaps.map;

import android.graphics.Bitmap;
import android.util.SizeF;

/**   
 * A class representing an Annotation: a stationary image used to mark important locations on the map.
 */
public class Annotation
{
  private final Bitmap bitmap;
  private float bitmapScale=1f;
  private Location location;
  private boolean isCounterRotating;
  private String id;
  private SizeF metricSize;
  private String title;
  private float infoWindowAnchorX;
  private float infoWindowAnchorY;

  /**
   * Combines a custom bitmap scale with a metric size. Without it, the scale stays 1 and the
   * metric size stays null.
   */
  public Annotation(Location location, Bitmap bitmap, float bitmapScale, boolean isCounterRotating, SizeF metricSize, final String id) {
    this(location, bitmap, isCounterRotating, metricSize, id);
    this.bitmapScale = bitmapScale;
  }

  public Annotation(Location location, Bitmap bitmap, float bitmapScale, boolean isCounterRotating, final String id) {
    this(location, bitmap, isCounterRotating, id);
    this.bitmapScale = bitmapScale;
  }

  public Annotation(Location location, Bitmap bitmap, boolean isCounterRotating, SizeF metricSize, final String id) {
    this(location, bitmap, isCounterRotating, id);
    this.metricSize = metricSize;
  }

  /**
   * All other constructors delegate here. bitmapScale defaults to 1 and metricSize defaults to
   * null.
   */
  public Annotation(Location location, Bitmap bitmap, boolean isCounterRotating, final String id) {
    this.location = location;
    this.bitmap = bitmap;
    this.isCounterRotating = isCounterRotating;
    this.id = id;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public float getBitmapScale() {
    return bitmapScale;
  }

  // Returns the custom id given to the annotation.
  public String getId() {
    return id;
  }

  public Location getLocation() {
    return location;
  }

  public SizeF getMetricSize() {
    return metricSize;
  }

  public boolean isCounterRotating() {
    return isCounterRotating;
  }

  /** The name shown in the annotation's info window; null until set. */
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public float getInfoWindowAnchorX() {
    return infoWindowAnchorX;
  }

  public float getInfoWindowAnchorY() {
    return infoWindowAnchorY;
  }

  /** Where on the map view the info window opens, in view pixels. */
  public void setInfoWindowAnchor(float x, float y) {
    this.infoWindowAnchorX = x;
    this.infoWindowAnchorY = y;
  }

  public void showInfoWindow(Map map) {
    map.showInfoWindow(this);
  }
}
