package trackandtracebinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.myorders.detail.lorvezo.LorveZoWidget;

/**
 * View binding of layout/track_and_trace_component.xml, the order's track-and-trace row: its adapter delegate finds
 * the background and the card by their track_and_trace_component_* ids and builds this binding itself.
 */
public final class LorveZoBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final LorveZoWidget widget;

    public LorveZoBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull LorveZoWidget widget) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.widget = widget;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
