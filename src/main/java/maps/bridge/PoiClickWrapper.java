/*
 * Stores an OnPoiClickListener and passes PoiClickStub the IOnPoiClickListener interface
 * descriptor string.
 */
package maps.bridge;

import mapsinternal.PoiClickStub;

public final class PoiClickWrapper extends PoiClickStub {
    public final MapCallbacks.OnPoiClickListener listener;

    public PoiClickWrapper(MapCallbacks.OnPoiClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
        this.listener = listener;
    }
}
