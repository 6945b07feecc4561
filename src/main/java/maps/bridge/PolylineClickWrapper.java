/*
 * Stores an OnPolylineClickListener, taken as a FragmentResultAdapter2, and passes
 * OverlayClickStub the IOnPolylineClickListener descriptor with the integer 1.
 */
package maps.bridge;

import app.navigation2.FragmentResultAdapter2;
import mapsinternal.OverlayClickStub;

public final class PolylineClickWrapper extends OverlayClickStub {
    public final MapCallbacks.OnPolylineClickListener listener;

    public PolylineClickWrapper(FragmentResultAdapter2 listener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 1);
        this.listener = listener;
    }
}
