/*
 * Stores an OnMyLocationChangeListener and passes MyLocationClickStub the
 * IOnMyLocationClickListener interface descriptor string.
 */
package maps.bridge;

import mapsinternal.MyLocationClickStub;

public final class MyLocationClickWrapper extends MyLocationClickStub {
    public final MapCallbacks.OnMyLocationChangeListener listener;

    public MyLocationClickWrapper(MapCallbacks.OnMyLocationChangeListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
        this.listener = listener;
    }
}
