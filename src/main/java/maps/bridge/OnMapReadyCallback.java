/*
 * Callback accepted by MapFragment.getMapAsync; onMapReady receives a MapCallbacks for the map.
 */
package maps.bridge;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull MapCallbacks mapCallbacks);
}
