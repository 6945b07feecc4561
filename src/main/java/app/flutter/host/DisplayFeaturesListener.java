package app.flutter.host;

import Cg.w_2;

/**
 * Forwards window layout updates to the view's display features.
 */
public final class DisplayFeaturesListener implements p2.a_2 {

    /** The view that receives the display features. */
    public final w_2 frameLayoutReference;

    public DisplayFeaturesListener(w_2 frameLayoutReference) {
        this.frameLayoutReference = frameLayoutReference;
    }

    @Override
    public final void accept(Object value) {
        // The cast throws ClassCastException if the update is not an O4.m_2.
        O4.m_2 layoutInfo = (O4.m_2) value;
        // Forwards each layout update unchanged, so the view always holds the most recent
        // features.
        frameLayoutReference.setWindowInfoListenerDisplayFeatures(layoutInfo);
    }
}
