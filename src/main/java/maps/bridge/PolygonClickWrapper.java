/*
 * Stores an OnPolygonClickListener, taken as a FavoritesResultAdapter, and passes ShapeClickStub
 * the IOnPolygonClickListener descriptor with the integer 1.
 */
package maps.bridge;

import app.navigation2.FavoritesResultAdapter;
import mapsinternal.ShapeClickStub;

public final class PolygonClickWrapper extends ShapeClickStub {
    public final MapCallbacks.OnPolygonClickListener listener;

    public PolygonClickWrapper(FavoritesResultAdapter listener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 1);
        this.listener = listener;
    }
}
