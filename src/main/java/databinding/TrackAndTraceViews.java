/*
 * Binds the track-and-trace layout. inflate builds R.layout.track_and_trace_views and hands its
 * root to bind. bind looks up the LorveZoWidget and then the content FrameLayout by id, and wraps
 * both with the root. The first lookup that finds nothing ends the search, and its id's resource
 * name goes into the NullPointerException that is thrown. So a layout lacking both views reports
 * only lorve_zo_component_widget.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoWidget;

/**
 * View binding for layout/track_and_trace_views.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class TrackAndTraceViews implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LorveZoWidget lorveZoComponentWidget;

    @NonNull
    public final FrameLayout content;

    public TrackAndTraceViews(@NonNull FrameLayout rootView, @NonNull LorveZoWidget lorveZoComponentWidget, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.lorveZoComponentWidget = lorveZoComponentWidget;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrackAndTraceViews inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackAndTraceViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind receives the layout's root rather than
        // the parent. A given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.track_and_trace_views, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackAndTraceViews bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // The lookups run in field order. id is reassigned before each one, so the error after the
        // block names whichever lookup came back null.
        missingId: {
            id = R.id.lorve_zo_component_widget;
            LorveZoWidget lorveZoComponentWidget = ViewBindings.findChildViewById(rootView, id);
            if (lorveZoComponentWidget == null) {
                break missingId;
            }
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The root must really be a FrameLayout, or this cast throws ClassCastException before
            // any binding is returned.
            return new TrackAndTraceViews((FrameLayout) rootView, lorveZoComponentWidget, content);
        }
        // This line is reached only through a break, so id holds the first view that was not
        // found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
