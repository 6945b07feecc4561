package com.philips.indoormaps.map;

import java.util.List;

/**
 * Listener object implemented to receive map-wide updates, such as distance to the destination on a route.
 */
public interface OnMapStatusChangedListener {
    /**
     * Called with the distance in meters from the user location to the destination point.
     * @param d Distance in meters.
     */
    void onRouteDistanceChanged(float d);

    /**
     * Called with the distances from the user location to the points of a multipoint route.
     * @param distance One map of values per route point.
     */
    void onMultiPointDistancesChanged(List<java.util.Map<String, Object>> distance);

    /**
     * Kept for existing implementers; implementations still have to provide it.
     */
    @Deprecated
    void onRouteErrorNoCrossFloor(int errorCode);

    /**
     * Called when the user location status changes.
     */
    void onUserLocationStatusChanged(UserLocationStatus userLocationStatus);

    /**
     * Called when the compass is tapped while the user is on the shown floor.
     * @param heading The map's heading on that floor, in radians.
     */
    void onCompassTap(float heading);
}
