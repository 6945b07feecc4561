package com.philips.indoormaps.map;

/**
 * Return status codes for setting a route after routing is finished.
 */
public enum RoutingStatus {
    /// everything is good
    OK,

    /// route crosses floors and is not allowed
    NO_CROSS_FLOOR_ROUTING,

    /// no route can be found between given starting point and destination points
    NO_ROUTE_FOUND,

    /// one of the given start or destination points is on unknown floor level
    UNKNOWN_FLOOR_LEVEL;

    /** Whether the user walks the route; a touch on the map stops it. */
    private boolean walking;

    public boolean isWalking() {
        return walking;
    }

    public void setWalking(boolean walking) {
        this.walking = walking;
    }
}
