/*
 * Inflates a scrolling footer layout with no parent and binds its description, two buttons and
 * title, with the scroll view as root. inflate is a thin wrapper over bind, which checks ids in a
 * fixed order and throws with the first missing one's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class ScrollFooterBinding implements ViewBinding {
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView description;
    @NonNull public final Button positiveButton;
    @NonNull public final Button secondaryButton;
    @NonNull public final TextView title;
    /**
     * The scroll view, then the views in the order of their names: description, positive and secondary button, title.
     */
    public ScrollFooterBinding(@NonNull ScrollView scrollView, @NonNull TextView firstText, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView secondText) { this.scrollView = scrollView; this.description = firstText; this.positiveButton = firstButton; this.secondaryButton = secondButton; this.title = secondText; }
    @Override @NonNull public final View getRoot() { return scrollView; }

    @NonNull
    public static ScrollFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own top
        // view, detached, and it becomes the root passed to bind.
        return bind(inflater.inflate(R.layout.scroll_footer, null, false));
    }

    /**
     * Binds layout/scroll_footer.xml: the two texts and the two buttons found by id.
     */
    @NonNull
    public static ScrollFooterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that a failed lookup's name survives the
        // break below.
        int id;
        // Checked in order: description, positive button, secondary button, title.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The top view of scroll_footer must be a ScrollView; any other type throws
            // ClassCastException here, after all four lookups have passed.
            return new ScrollFooterBinding((ScrollView) rootView, description, positiveButton, secondaryButton, title);
        }
        // For example, if description exists but positive_button does not, the message ends
        // ":id/positive_button".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
