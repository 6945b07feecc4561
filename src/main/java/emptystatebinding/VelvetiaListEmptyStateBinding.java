/*
 * Binds the list's empty-state layout. inflate creates the views, and bind finds the image, title
 * and subtitle by id. If a view is missing, bind throws an error that names it. The root
 * LinearLayout fills both rootView and zelfscanlistEmptyState.
 */
package emptystatebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/velvetia_list_empty_state.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class VelvetiaListEmptyStateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * The same view as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout zelfscanlistEmptyState;

    @NonNull
    public final ImageView velvetiaListEmptyStateImage;

    @NonNull
    public final TextView velvetiaListEmptyStateTitle;

    @NonNull
    public final TextView velvetiaListEmptyStateSubtitle;

    public VelvetiaListEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout zelfscanlistEmptyState, @NonNull ImageView velvetiaListEmptyStateImage, @NonNull TextView velvetiaListEmptyStateTitle, @NonNull TextView velvetiaListEmptyStateSubtitle) {
        this.rootView = rootView;
        this.zelfscanlistEmptyState = zelfscanlistEmptyState;
        this.velvetiaListEmptyStateImage = velvetiaListEmptyStateImage;
        this.velvetiaListEmptyStateTitle = velvetiaListEmptyStateTitle;
        this.velvetiaListEmptyStateSubtitle = velvetiaListEmptyStateSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VelvetiaListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelvetiaListEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind runs on the layout's own root. Attaching, when asked
        // for, happens by hand just after this.
        View root = inflater.inflate(R.layout.velvetia_list_empty_state, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelvetiaListEmptyStateBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A failed lookup breaks out while id still holds the missing view's id. A successful run
        // returns inside the block.
        missingId: {
            id = R.id.velvetia_list_empty_state_image;
            ImageView velvetiaListEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaListEmptyStateImage == null) {
                break missingId;
            }
            id = R.id.velvetia_list_empty_state_title;
            TextView velvetiaListEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaListEmptyStateTitle == null) {
                break missingId;
            }
            id = R.id.velvetia_list_empty_state_subtitle;
            TextView velvetiaListEmptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaListEmptyStateSubtitle == null) {
                break missingId;
            }
            // Both casts take the layout's root to be a LinearLayout.
            return new VelvetiaListEmptyStateBinding((LinearLayout) rootView, (LinearLayout) rootView, velvetiaListEmptyStateImage, velvetiaListEmptyStateTitle, velvetiaListEmptyStateSubtitle);
        }
        // Reached only after a lookup fails. If the image is found but the title is not, the
        // title's id is named.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
