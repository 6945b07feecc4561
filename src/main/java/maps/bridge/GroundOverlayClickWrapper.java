/*
 * Stores an OnGroundOverlayClickListener, taken as an AnalyticsBridge, and passes OverlayClickStub
 * the IOnGroundOverlayClickListener descriptor with the integer 2.
 */
package maps.bridge;

import app.navigation2.AnalyticsBridge;
import mapsinternal.OverlayClickStub;

public final class GroundOverlayClickWrapper extends OverlayClickStub {
    public final MapCallbacks.OnGroundOverlayClickListener listener;

    public GroundOverlayClickWrapper(AnalyticsBridge listener) {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 2);
        this.listener = listener;
    }
}
