package com.philips.indoormaps.map;

/**
 * A listener for user touches on the map.
 */
public interface OnMapTouchListener {
    /**
     * Called when a user touches the map.
     * @param location The location associated with the touch.
     */
    void onMapTouched(Location location);

    /** Whether this listener claims the current touch position before the floors below see it. */
    boolean isOverTouchPosition();
}
