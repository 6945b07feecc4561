/*
 * Ties the thank-you layout to typed fields for its background image, toolbar and main action
 * button. The inflate methods build the views and pass the root to bind. Bind finds each view by
 * id in turn and builds the binding, or throws with the name of the first missing id.
 */
package n40;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/thank_you_activity.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class ThankYouActivityBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundIv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button mainActionButton;

    /**
     * Stores the views as passed, unchecked; bind is where each lookup is checked.
     */
    public ThankYouActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundIv, @NonNull Toolbar toolbar, @NonNull Button mainActionButton) {
        this.rootView = rootView;
        this.backgroundIv = backgroundIv;
        this.toolbar = toolbar;
        this.mainActionButton = mainActionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ThankYouActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThankYouActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root and not the parent;
        // attaching is done below by hand.
        View root = inflater.inflate(R.layout.thank_you_activity, parent, false);
        if (attachToParent) {
            // This throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThankYouActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Any null lookup breaks here with id naming that view, skipping the remaining lookups.
        missingId: {
            id = R.id.background_iv;
            ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
            if (backgroundIv == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.main_action_button;
            Button mainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (mainActionButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root given to bind is not a FrameLayout.
            return new ThankYouActivityBinding((FrameLayout) rootView, backgroundIv, toolbar, mainActionButton);
        }
        // The resource name of the missing id makes the message readable.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
