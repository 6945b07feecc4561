/*
 * Binds the region chooser dialog layout to typed view references. inflate builds the view
 * hierarchy from the layout resource and passes its root to bind, which looks up each required
 * child by id and constructs the binding. The seven references are set once in the constructor.
 * bind throws a NullPointerException that names the first id it cannot find, so callers get either
 * a complete binding or none.
 */
package app.brisavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/layout_region_chooser_dialog.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class LayoutRegionChooserDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final View belgiumRegionButton;

    @NonNull
    public final View netherlandsRegionButton;

    @NonNull
    public final View acceptButton;

    @NonNull
    public final LinearLayout regionRadioButtonsGroup;

    public LayoutRegionChooserDialogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView logoutText, @NonNull View belgiumRegionButton, @NonNull View netherlandsRegionButton, @NonNull View acceptButton, @NonNull LinearLayout regionRadioButtonsGroup) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoutText = logoutText;
        this.belgiumRegionButton = belgiumRegionButton;
        this.netherlandsRegionButton = netherlandsRegionButton;
        this.acceptButton = acceptButton;
        this.regionRadioButtonsGroup = regionRadioButtonsGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRegionChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRegionChooserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attaching, then added by hand, so that
        // inflate always returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_region_chooser_dialog, parent, false);
        // Precondition: parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRegionChooserDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each lookup assigns id before searching, so a break leaves id set to the view that was
        // missing; the labeled block lets every failed lookup share one error path.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.logout_text;
            TextView logoutText = ViewBindings.findChildViewById(rootView, id);
            if (logoutText == null) {
                break missingId;
            }
            id = R.id.belgium_region_button;
            View belgiumRegionButton = ViewBindings.findChildViewById(rootView, id);
            if (belgiumRegionButton == null) {
                break missingId;
            }
            id = R.id.netherlands_region_button;
            View netherlandsRegionButton = ViewBindings.findChildViewById(rootView, id);
            if (netherlandsRegionButton == null) {
                break missingId;
            }
            id = R.id.accept_button;
            View acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }
            id = R.id.region_radio_buttons_group;
            LinearLayout regionRadioButtonsGroup = ViewBindings.findChildViewById(rootView, id);
            if (regionRadioButtonsGroup == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the cast assumes the layout's root is a
            // LinearLayout, and any other root would throw ClassCastException.
            return new LayoutRegionChooserDialogBinding((LinearLayout) rootView, toolbar, logoutText, belgiumRegionButton, netherlandsRegionButton, acceptButton, regionRadioButtonsGroup);
        }
        // getResourceName turns the integer id into its resource name, so the error message shows
        // a readable name instead of a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
