/*
 * View binding for a ConstraintLayout holding two MaterialButtons. bind looks both buttons up by
 * id under a given root and throws if either is absent. Otherwise it wraps the root and buttons in
 * an instance whose fields expose them directly and whose getRoot returns the root.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the two-button row: the root and its two buttons.
 */
public final class ButtonsBinding implements ViewBinding {
    public ButtonsBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.root = root;
        this.button1 = firstButton;
        this.button2 = secondButton;
    }

    /**
     * Binds layout/pushnotification_dialog_layout.xml: the two buttons found by id.
     */
    @NonNull
    public static ButtonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button1;
            // Each lookup stores its id first, so when one fails and break leaves the block, id
            // still names the missing view for the message below. button1 is checked before
            // button2.
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ButtonsBinding((ConstraintLayout) rootView, button1, button2);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;
}
