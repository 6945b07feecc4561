/*
 * Holds the three views of the evme_tix_fragment layout for the screen that shows them. inflate
 * builds that layout, attaches it only on request, and hands the root to bind. bind looks up the
 * app bar, grid and progress indicator in that order, so the first absent one is the id named in
 * the thrown NullPointerException. Only when all three are found does it build the binding around
 * the CoordinatorLayout root.
 */
package app.ui.binding3;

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
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/evme_tix_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class EvmeTixFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppieAppBar appBar;

    /**
     * Only the RecyclerView itself is bound; its adapter and layout manager are left for the
     * caller to set.
     */
    @NonNull
    public final RecyclerView grid;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    public EvmeTixFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppieAppBar appBar, @NonNull RecyclerView grid, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.grid = grid;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EvmeTixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvmeTixFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false applies the XML layout params for that parent without
        // attaching; the addView below attaches when asked. A null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.evme_tix_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvmeTixFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Example: if grid is absent, app_bar passes, the second lookup breaks with id holding
        // R.id.grid, and the error names it.
        missingId: {
            id = R.id.app_bar;
            AppieAppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.grid;
            RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // A root that is not a CoordinatorLayout throws ClassCastException here, after all
            // three lookups.
            return new EvmeTixFragmentBinding((CoordinatorLayout) rootView, appBar, grid, progressIndicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
