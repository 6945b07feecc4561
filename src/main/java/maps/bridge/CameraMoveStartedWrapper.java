/*
 * Stores an OnCameraMoveStartedListener, taken as a ProcessingSessionCallback, and passes
 * CameraMoveStartedStub the IOnCameraMoveStartedListener descriptor with the integer 2.
 */
package maps.bridge;

import mapsinternal.CameraMoveStartedStub;
import platform.bridge.ProcessingSessionCallback;

public final class CameraMoveStartedWrapper extends CameraMoveStartedStub {
    public final MapCallbacks.OnCameraMoveStartedListener listener;

    public CameraMoveStartedWrapper(ProcessingSessionCallback listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 2);
        this.listener = listener;
    }
}
