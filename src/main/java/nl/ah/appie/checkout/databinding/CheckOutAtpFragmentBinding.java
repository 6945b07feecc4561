/*
 * Wraps an inflated check_out_atp_fragment layout, exposing its app bar, RecyclerView and bottom
 * button bar as typed fields. inflate passes the new root to bind, which looks up the three ids
 * below the root in that order. The binding is built only if all three are found; otherwise a
 * NullPointerException names the first absent id.
 */
package nl.ah.appie.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.views.composite.ButtonBottomBar;
import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/check_out_atp_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class CheckOutAtpFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppieAppBar appBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ButtonBottomBar bottomBar;

    /**
     * Stores the views unchecked; bind calls it only once all three lookups have succeeded.
     */
    public CheckOutAtpFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppieAppBar appBar, @NonNull RecyclerView recycler, @NonNull ButtonBottomBar bottomBar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recycler = recycler;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CheckOutAtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckOutAtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so parent only lends layout parameters; the root is added
        // by hand when attachToParent is true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.check_out_atp_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckOutAtpFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A failed lookup breaks out with id still set, skipping the return. For example, a layout
        // with no recycler leaves id at R.id.recycler, and bottom_bar is never searched.
        missingId: {
            id = R.id.app_bar;
            AppieAppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            ButtonBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new CheckOutAtpFragmentBinding((CoordinatorLayout) rootView, appBar, recycler, bottomBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
