/*
 * Receives the loaded Map on success, or a MapLoadError when loading fails.
 */
package com.philips.indoormaps.map;

import loading.MapLoadError;

public interface OnMapReadyCallback {
    void onMapReady(Map map);
    void onError(MapLoadError error);
}
