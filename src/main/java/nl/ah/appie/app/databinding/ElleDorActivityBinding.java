/*
 * Binds layout/elle_dor_activity.xml: inflate inflates the layout, optionally adds it to a parent,
 * then hands it to bind, which looks up the toolbar and the filter container by id. A missing view
 * stops bind with an exception that names its id.
 */
package nl.ah.appie.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/elle_dor_activity.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class ElleDorActivityBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FragmentContainerView filterContainerView;

    public ElleDorActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull FragmentContainerView filterContainerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.filterContainerView = filterContainerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElleDorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElleDorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, and attaches through addView below when asked.
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.elle_dor_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElleDorActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each failed lookup breaks out of the labeled block with id still holding that view's id,
        // so the code after the block throws for the first view that is missing.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.filter_container_view;
            FragmentContainerView filterContainerView = ViewBindings.findChildViewById(rootView, id);
            if (filterContainerView == null) {
                break missingId;
            }
            // Casts the root, so bind needs a layout whose root is a CoordinatorLayout.
            return new ElleDorActivityBinding((CoordinatorLayout) rootView, toolbar, filterContainerView);
        }
        // Resolves the missing id to its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
