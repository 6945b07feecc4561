/*
 * Stores an OnMapClickListener and passes MapClickStub the IOnMapClickListener interface
 * descriptor string.
 */
package maps.bridge;

import mapsinternal.MapClickStub;

public final class MapClickWrapper extends MapClickStub {
    public final MapCallbacks.OnMapClickListener listener;

    public MapClickWrapper(MapCallbacks.OnMapClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.listener = listener;
    }
}
