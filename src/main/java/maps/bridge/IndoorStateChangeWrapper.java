/*
 * Stores an OnIndoorStateChangeListener and passes StateListenerStub the
 * IOnIndoorStateChangeListener descriptor with the integer 0; CameraMoveWrapper extends the same
 * stub with 2.
 */
package maps.bridge;

import mapsinternal.StateListenerStub;

public final class IndoorStateChangeWrapper extends StateListenerStub {
    public final MapCallbacks.OnIndoorStateChangeListener listener;

    public IndoorStateChangeWrapper(MapCallbacks.OnIndoorStateChangeListener listener) {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener", 0);
        this.listener = listener;
    }
}
