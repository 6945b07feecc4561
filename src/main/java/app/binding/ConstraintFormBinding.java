/*
 * Inflates a form layout with no parent and binds its input field, label, two progress buttons,
 * title and subtitle, with a ConstraintLayout as root. The views are checked one at a time, and
 * the first missing one is named in the error. The result is detached, so the caller must add
 * getRoot to a window or view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import com.google.android.material.textfield.TextInputEditText;

import nl.ah.appie.util.view.ProgressButton;

public final class ConstraintFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextInputEditText input;
    @NonNull public final TextView label;
    @NonNull public final ProgressButton primaryButton;
    @NonNull public final ProgressButton secondaryButton;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    public ConstraintFormBinding(@NonNull ConstraintLayout root, @NonNull TextInputEditText input, @NonNull TextView label, @NonNull ProgressButton primaryButton, @NonNull ProgressButton secondaryButton, @NonNull TextView title, @NonNull TextView subtitle) { this.root = root; this.input = input; this.label = label; this.primaryButton = primaryButton; this.secondaryButton = secondaryButton; this.title = title; this.subtitle = subtitle; }
    @Override @NonNull public final View getRoot() { return root; }

    /** Inflates layout constraint_form (the edit-text dialog) detached and binds its views. */
    @NonNull
    public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root and attachToRoot false, the layout's own top view comes back
        // unattached, and its layout_ attributes are not turned into layout params until a parent
        // adopts it.
        View rootView = inflater.inflate(R.layout.constraint_form, null, false);
        int id;
        // Lookup order is input, label, primary button, secondary button, title, subtitle; when
        // several are absent the earliest one decides which name the error carries.
        missingId: {
            id = R.id.input;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) break missingId;
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;
            id = R.id.primary_button;
            ProgressButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) break missingId;
            id = R.id.secondary_button;
            ProgressButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            // The cast needs the layout's top view to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown after all six lookups have passed.
            return new ConstraintFormBinding((ConstraintLayout) rootView, input, label, primaryButton, secondaryButton, title, subtitle);
        }
        // For example, if only secondary_button is absent, the message ends
        // ":id/secondary_button".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
