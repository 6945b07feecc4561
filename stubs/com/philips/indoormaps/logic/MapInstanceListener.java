// Stands in for the indoor map SDK's listener of the shared map instance.
package com.philips.indoormaps.logic;

import com.philips.indoormaps.map.Location;

import java.util.List;

public interface MapInstanceListener {
    /** The user's location or the endpoints of the shared map changed. */
    void onMapInstanceChanged(Location userLocation, List<Location> endpoints);
}
