/*
 * Stores an OnCameraIdleListener and passes CameraIdleStub the IOnCameraIdleListener descriptor
 * string; MapCallbacks.setOnCameraIdleListener registers instances with the map delegate.
 */
package maps.bridge;

import mapsinternal.CameraIdleStub;

public final class CameraIdleWrapper extends CameraIdleStub {
    public final MapCallbacks.OnCameraIdleListener listener;

    public CameraIdleWrapper(MapCallbacks.OnCameraIdleListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
        this.listener = listener;
    }
}
