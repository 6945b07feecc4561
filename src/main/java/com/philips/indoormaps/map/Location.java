package com.philips.indoormaps.map;

import java.util.Objects;

/**   
 * A geographic location given by longitude, latitude and floor level.
 * {@link CoordinateConverter} maps locations to map coordinates and back. <br>
 * A location may optionally be flagged as a stop in a routed path.
 */
public class Location
{
  /**
   * Marks that no floor level was given; see isFloorLevelValid().
   */
  private static final int INVALID_FLOOR_LEVEL = -100;

  private final double latitude;
  private final double longitude;
  private int floorLevel;
  private boolean isStop;
  /**
   * Metres per degree at this location's latitude, computed once at construction.
   */
  private CoordinateConverter.Distance distance;

  /**
   * Flat-earth approximation using this location's scaling. It is accurate only for short
   * distances, in metres.
   */
  public double distanceToLonLat(double longitude, double latitude) {
    return Math.hypot((this.longitude - longitude) * distance.lon2dist, (this.latitude - latitude) * distance.lat2dist);
  }

  /**
   * Location constructor from a longitude and latitude.
   *
   * Use this constructor if floor level is not important.
   **/
  public Location(double longitude, double latitude)
  {
    this(longitude, latitude, INVALID_FLOOR_LEVEL);
  }

  /**Location constructor from a longitude, latitude, and floor level.
   *
   * @param longitude In degrees
   * @param latitude In degrees
   * @param floorLevel The floor level
   */
  public Location(double longitude, double latitude, int floorLevel)
  {
    this.latitude = latitude;
    this.longitude = longitude;
    this.floorLevel = floorLevel;
    this.distance = CoordinateConverter.scalingAtLatitude(latitude);
  }

  /**
   * This constructor also marks whether the location is a "stop" in a routed path.
   * @param longitude In degrees
   * @param latitude In degrees
   * @param floorLevel The floor level
   * @param isStop true if this location is a stop.
   */
  public Location(double longitude, double latitude, int floorLevel, boolean isStop)
  {
    this.latitude = latitude;
    this.longitude = longitude;
    this.floorLevel = floorLevel;
    this.isStop = isStop;
    this.distance = CoordinateConverter.scalingAtLatitude(latitude);
  }

  /**
   * Check equality between this instance and another.
   * @param o another {@link Location}
   * @return <code>true</code> if latitude, longitude, and floorLevel are all equal, otherwise <code>false</code>.
   */
  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    // An exact class match, so subclasses never equal a Location.
    if (o == null || Location.class != o.getClass())
    {
      return false;
    }
    Location location = (Location)o;
    // isStop is ignored, so a stop and a non-stop at the same point are equal. This stays
    // consistent with hashCode().
    return Double.compare(location.latitude, latitude) == 0 && Double.compare(location.longitude, longitude) == 0 && floorLevel == location.floorLevel;
  }

  /**
   * @return the floor level
   */
  public int getFloorLevel()
  {
    return floorLevel;
  }

  /**
   * @return the latitude
   */
  public double getLatitude()
  {
    return latitude;
  }

  /**
   * @return the longitude
   */
  public double getLongitude()
  {
    return longitude;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(latitude, longitude, floorLevel);
  }

  /**
   * @return <code>true</code> if this point was created with a valid floor level
   */
  public boolean isFloorLevelValid()
  {
    return floorLevel != INVALID_FLOOR_LEVEL;
  }

  public boolean isStop()
  {
    return isStop;
  }
}
