/*
 * Stores an OnCircleClickListener, taken as a B2BCardsViewModel, and passes ShapeClickStub the
 * IOnCircleClickListener descriptor with the integer 2.
 */
package maps.bridge;

import cards.B2BCardsViewModel;
import mapsinternal.ShapeClickStub;

public final class CircleClickWrapper extends ShapeClickStub {
    public final MapCallbacks.OnCircleClickListener listener;

    public CircleClickWrapper(B2BCardsViewModel listener) {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener", 2);
        this.listener = listener;
    }
}
