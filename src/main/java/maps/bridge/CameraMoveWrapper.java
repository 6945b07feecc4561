/*
 * Stores an OnCameraMoveListener, taken as a TaskCallbackAdapter, and passes StateListenerStub the
 * IOnCameraMoveListener descriptor with the integer 2.
 */
package maps.bridge;

import mapsinternal.StateListenerStub;
import platform.bridge.TaskCallbackAdapter;

public final class CameraMoveWrapper extends StateListenerStub {
    public final MapCallbacks.OnCameraMoveListener listener;

    public CameraMoveWrapper(TaskCallbackAdapter listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 2);
        this.listener = listener;
    }
}
