/*
 * Stores an OnMarkerClickListener and passes CallbackStub the IOnMarkerClickListener descriptor
 * with the integer 0; setOnMarkerClickListener registers it.
 */
package maps.bridge;

import mapsinternal.CallbackStub;

public final class MarkerClickWrapper extends CallbackStub {
    public final MapCallbacks.OnMarkerClickListener listener;

    public MarkerClickWrapper(MapCallbacks.OnMarkerClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 0);
        this.listener = listener;
    }
}
