/*
 * Stores an OnCameraMoveCanceledListener, taken as a ProductDetailsSection, and passes
 * CallbackStub the IOnCameraMoveCanceledListener descriptor with the integer 1.
 */
package maps.bridge;

import mapsinternal.CallbackStub;
import products.ProductDetailsSection;

public final class CameraMoveCanceledWrapper extends CallbackStub {
    public final MapCallbacks.OnCameraMoveCanceledListener listener;

    public CameraMoveCanceledWrapper(ProductDetailsSection listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener", 1);
        this.listener = listener;
    }
}
