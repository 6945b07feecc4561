/*
 * Stores an OnMapLongClickListener and passes MapLongClickStub the IOnMapLongClickListener
 * interface descriptor string.
 */
package maps.bridge;

import mapsinternal.MapLongClickStub;

public final class MapLongClickWrapper extends MapLongClickStub {
    public final MapCallbacks.OnMapLongClickListener listener;

    public MapLongClickWrapper(MapCallbacks.OnMapLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
        this.listener = listener;
    }
}
