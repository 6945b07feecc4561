/*
 * Converts between map-bitmap pixels and longitude/latitude with a rotation and uniform scale
 * fixed by two anchor points. The constructor derives T, from degree offsets to pixel offsets, and
 * its inverse Tinv, both relative to the first anchor, plus pixels per metre and the map's north
 * angle. The conversion methods read only these values.
 */
package com.philips.indoormaps.map;

import android.graphics.PointF;

/**
 * CoordinateConverter can be used to convert pixel coordinates in the map bitmap to locations and
 * vice versa.
 */
public class CoordinateConverter {

  private final AnchorPoint firstAnchor;
  private final double[][] T = new double[2][2];
  private final double[][] Tinv = new double[2][2];
  private final double PPM;
  private final double mapNorthAngle;

  public CoordinateConverter(AnchorPoint anchor1, AnchorPoint anchor2) {
    this.firstAnchor = anchor1;

    Distance dist = scalingAtLatitude(anchor1.getLatitude());

    T[0][0] = dist.lon2dist;
    T[0][1] = 0;

    T[1][0] = 0;
    T[1][1] = dist.lat2dist;

    Tinv[0][0] = 1 / T[0][0];
    Tinv[0][1] = 0;

    Tinv[1][0] = 0;
    Tinv[1][1] = 1 / T[1][1];

    double dx1 = anchor2.getX() - anchor1.getX();
    double dy1 = anchor2.getY() - anchor1.getY();

    double dx2 = dist.lon2dist * (anchor2.getLongitude() - anchor1.getLongitude());
    double dy2 = -dist.lat2dist * (anchor2.getLatitude() - anchor1.getLatitude());

    // x is the pixel offset between the anchors and y that offset turned a quarter turn; p2 is the
    // metric offset, with latitude negated so it grows downward like pixel y, and p2p is p2 turned
    // likewise.
    double[] x = {dx1, dy1};
    double[] y = {-dy1, dx1};
    double[] p2 = {dx2, dy2};
    double[] p2p = {-dy2, dx2};

    // With a = dot(x,p2)/|p2|² and b the cross product over |p2|², T rotates and scales p2 onto x,
    // folded with the metre-per-degree factors. If pixel and metric offsets are equal, a is 1, b
    // is 0 and T is diag(lon2dist, -lat2dist). Anchors at the same place make |p2|² zero and T
    // non-finite.
    T[0][0] = (1 / dot(p2, p2)) * dist.lon2dist * dot(x, p2);
    T[0][1] = (1 / dot(p2, p2)) * -dist.lat2dist * dot(p2, y);
    T[1][0] = (1 / dot(p2, p2)) * dist.lon2dist* dot(x, p2p);
    T[1][1] = (1 / dot(p2, p2)) * -dist.lat2dist * dot(y, p2p);

    inv2x2(Tinv, T);

    // Pixel distance over metric distance between the anchors; 200 px over 10 m gives 20.
    PPM = Math.sqrt(dot(x, x)) / Math.sqrt(dot(p2, p2));

    // lon2dist cancels, so this is atan2(b, a), the angle of the east axis in pixel space.
    mapNorthAngle = Math.atan2(T[1][0], T[0][0]);

  }

  private static double dot(double[] a, double[] b) {
    return a[0] * b[0] + a[1]*b[1];
  }

  private static void inv2x2(double[][] res, double[][] A) {
    double a = A[0][0];
    double b = A[0][1];
    double c = A[1][0];
    double d = A[1][1];
    double det = a*d - b*c;
    res[0][0] = d / det; res[0][1] = -b / det;
    res[1][0] = -c / det; res[1][1] = a / det;
  }

  /**
   * Holds the metric distance per degree of latitude and per degree of longitude.
   */
  public static class Distance {
    public double lat2dist;
    public double lon2dist;
  }

  // metres per degree of latitude and longitude at the given latitude
  public static Distance scalingAtLatitude(double latitude)
  {
    final double lat2rad = latitude * 0.017453292519943295;
    final double eSinLat = Math.sin(lat2rad) * 0.00669437999014; // eccentricity squared times sin(latitude)
    final double denomSq = 1.0 - Math.sin(lat2rad) * eSinLat;
    final double sqrtDenom = Math.sqrt(denomSq);
    Distance dist = new Distance();
    // At the equator denomSq is 1, so both factors equal their constants; lon2dist carries
    // cos(latitude) and falls to about 0 at the poles.
    dist.lat2dist = 110574.2758215945 / (denomSq * sqrtDenom);
    dist.lon2dist = Math.cos(lat2rad) * 111319.49079327357 / sqrtDenom;
    return dist;
  }

  // puts longitude into (-180 .. 180] domain
  private static double unwrapLon(double longitude)
  {
    // Only one 360° shift is applied: 190 becomes -170, and 180 goes to -180 and back to 180.
    if (longitude >= 180.) {
      longitude -= 360.;
    }
    if (longitude <= -180.) {
      longitude += 360.;
    }
    return longitude;
  }

  public double getNorthAngle() {
    return mapNorthAngle;
  }

  public double getPPM() {
    return PPM;
  }

  public Location locationFromXY(double x, double y) {
    // Pixel offsets from the first anchor go through Tinv to degree offsets; the returned Location
    // has no valid floor level.
    x -= firstAnchor.getX();
    y -= firstAnchor.getY();

    double longitude = firstAnchor.getLongitude() + Tinv[0][0] * x + Tinv[0][1] * y;
    double latitude = firstAnchor.getLatitude() + Tinv[1][0] * x + Tinv[1][1] * y;

    return new Location(longitude, latitude);
  }

  public PointF pointFromLongitudeAndLatitude(double longitude, double latitude) {
    // Wrapping keeps a pair straddling ±180° to a short offset.
    longitude = unwrapLon(longitude - firstAnchor.getLongitude());
    latitude = latitude - firstAnchor.getLatitude();

    float x = Double.valueOf(firstAnchor.getX() + T[0][0] * longitude + T[0][1] * latitude).floatValue();
    float y = Double.valueOf(firstAnchor.getY() + T[1][0] * longitude + T[1][1] * latitude).floatValue();

    return new PointF(x, y);
  }

  public double userHeadingToMapAngle(double northAngle) {
    return -mapNorthAngle - northAngle;
  }
}
