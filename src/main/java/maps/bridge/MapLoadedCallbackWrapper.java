/*
 * Stores an OnMapLoadedListener and passes MapLoadedStub the IOnMapLoadedCallback descriptor with
 * the integer 0.
 */
package maps.bridge;

import mapsinternal.MapLoadedStub;

public final class MapLoadedCallbackWrapper extends MapLoadedStub {
    public final MapCallbacks.OnMapLoadedListener callback;

    public MapLoadedCallbackWrapper(MapCallbacks.OnMapLoadedListener callback) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 0);
        this.callback = callback;
    }
}
