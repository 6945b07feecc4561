/*
 * Turns the overview layout into a binding: inflate creates the layout's views and passes the root
 * to bind, which finds the fragment container by id and wraps both views. A caller can also call
 * bind directly on a root inflated elsewhere. The binding keeps no state beyond its two final
 * views.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/welve_nia_overview.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class WelveNiaOverviewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public WelveNiaOverviewBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WelveNiaOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelveNiaOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind always gets the layout's own
        // root; with attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.welve_nia_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelveNiaOverviewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Success returns from inside the labelled block; a missing view breaks out of it, and id
        // still holds the id that was looked up for the error.
        missingId: {
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // The cast holds only if the root passed in is a FrameLayout; any other root throws a
            // ClassCastException.
            return new WelveNiaOverviewBinding((FrameLayout) rootView, fragmentContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
