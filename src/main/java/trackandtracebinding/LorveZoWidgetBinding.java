/*
 * Holds the six required views of the track-and-trace widget layout, each checked for null when
 * bound. inflate adds the layout's views straight into the parent, so the parent itself, not a new
 * view, becomes the binding's root. bind fails with the resource name of the first view it cannot
 * find.
 */
package trackandtracebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import nl.ah.appie.myorders.detail.lorvezo.progress.StepsProgressView;

/**
 * View binding of layout/track_and_trace_widget.xml, inflated into the order's track-and-trace card: the
 * card finds the views by their track_and_trace_component_* ids and builds this binding itself; the order detail's copy
 * of the card inflates it into itself with {@link #inflate}.
 */
public final class LorveZoWidgetBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView bottomMessage;

    @NonNull
    public final StepsProgressView progress;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Stores the given views without checking them; bind is the path that looks each one up and
     * checks it.
     */
    public LorveZoWidgetBinding(@NonNull View rootView, @NonNull TextView address, @NonNull TextView orderNumber, @NonNull TextView bottomMessage, @NonNull StepsProgressView progress, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.address = address;
        this.orderNumber = orderNumber;
        this.bottomMessage = bottomMessage;
        this.progress = progress;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LorveZoWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails before inflating, so a null parent is reported under the name "parent" rather than
        // from inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root the inflater attaches the layout's views to parent, which is why
        // bind then runs on parent itself.
        inflater.inflate(R.layout.track_and_trace_widget, parent);
        return bind(parent);
    }

    /**
     * Looks up each child by id in a fixed order, and the first one that is missing stops the
     * search.
     */
    @NonNull
    public static LorveZoWidgetBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Any failed lookup breaks out of this labelled block to the error below and skips the
        // return, so a binding is built only when it is complete.
        missingId: {
            id = R.id.track_and_trace_component_address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            id = R.id.track_and_trace_component_order_number;
            TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
            if (orderNumber == null) {
                break missingId;
            }
            id = R.id.track_and_trace_component_steps_bottom_message;
            TextView bottomMessage = ViewBindings.findChildViewById(rootView, id);
            if (bottomMessage == null) {
                break missingId;
            }
            id = R.id.track_and_trace_component_steps_progress_view;
            StepsProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.track_and_trace_component_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.track_and_trace_component_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // This is reached only when all six lookups found their views.
            return new LorveZoWidgetBinding(rootView, address, orderNumber, bottomMessage, progress, time, title);
        }
        // Here id still holds the id of the lookup that failed; for example, a missing time view
        // makes the message name the track_and_trace_component_time id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
