/*
 * Binds the smart walking route screen: a FrameLayout root with a toolbar, a FrameLayout map
 * container, a distance text, a center-on-location image and a start button. inflate creates the
 * tree from smart_walking_route and passes it to bind. bind checks the five children in order and
 * builds the binding, or throws naming the first missing id. bind can also take a tree inflated
 * elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/smart_walking_route.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class SmartWalkingRouteBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This field is typed as FrameLayout, so the view with id map_container must be a FrameLayout
     * or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final TextView distance;

    @NonNull
    public final ImageView centerOnUserLocation;

    @NonNull
    public final Button startRoute;

    public SmartWalkingRouteBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout mapContainer, @NonNull TextView distance, @NonNull ImageView centerOnUserLocation, @NonNull Button startRoute) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.mapContainer = mapContainer;
        this.distance = distance;
        this.centerOnUserLocation = centerOnUserLocation;
        this.startRoute = startRoute;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SmartWalkingRouteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartWalkingRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent generate layout params. The explicit
        // addView below attaches the view only when asked.
        View root = inflater.inflate(R.layout.smart_walking_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartWalkingRouteBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Example: a layout with no center_on_user_location passes the toolbar, map_container and
        // distance lookups. It then breaks with id on center_on_user_location, and start_route is
        // never checked.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }
            id = R.id.center_on_user_location;
            ImageView centerOnUserLocation = ViewBindings.findChildViewById(rootView, id);
            if (centerOnUserLocation == null) {
                break missingId;
            }
            id = R.id.start_route;
            Button startRoute = ViewBindings.findChildViewById(rootView, id);
            if (startRoute == null) {
                break missingId;
            }
            // The cast of the root to FrameLayout is the last check; it runs only after all five
            // children were found.
            return new SmartWalkingRouteBinding((FrameLayout) rootView, toolbar, mapContainer, distance, centerOnUserLocation, startRoute);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
