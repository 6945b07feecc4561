/*
 * Holds the views of the change-stamps booster layout: a LinearLayout root with an image, a title,
 * a message, a confirm button and a close button. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id, in a fixed order, and builds the binding only when it
 * finds all five. If any child is missing, bind throws and names the missing id.
 */
package nl.appie.dorvirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/fragment_change_stamps_booster.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class FragmentChangeStampsBoosterBinding implements ViewBinding {

    /**
     * This is the inflated layout itself, which getRoot returns. A caller places it in the screen.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView decorativeImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageButton closeButton;

    /**
     * This constructor does no lookup. bind calls it only after it has found all five views under
     * rootView.
     */
    public FragmentChangeStampsBoosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView decorativeImage, @NonNull TextView title, @NonNull TextView message, @NonNull Button confirmButton, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.decorativeImage = decorativeImage;
        this.title = title;
        this.message = message;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentChangeStampsBoosterBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is built without a parent, so the caller must attach the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeStampsBoosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always built unattached, with parent used only for its layout params. It
        // is added below only when asked, so the root is never added twice.
        View root = inflater.inflate(R.layout.fragment_change_stamps_booster, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that holds all five ids, or the cast or the missing-view
     * check fails.
     */
    @NonNull
    public static FragmentChangeStampsBoosterBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each lookup sets id before it searches, so a break leaves id at the first missing view.
        // For example, if the title is absent, the error names the title id.
        missingId: {
            id = R.id.decorative_image;
            ImageView decorativeImage = ViewBindings.findChildViewById(rootView, id);
            if (decorativeImage == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new FragmentChangeStampsBoosterBinding((LinearLayout) rootView, decorativeImage, title, message, confirmButton, closeButton);
        }
        // The id belongs to the app's resources, so its name resolves and the message shows which
        // view is missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
