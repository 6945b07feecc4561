/*
 * View binding that wraps an already inflated constraint-layout root and exposes its progress
 * indicator and recycler view. bind() is its only factory: it looks up the two children by id and
 * reports the first missing one by resource name in a NullPointerException.
 */
package binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;

    public ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressIndicatorView progressIndicator, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds a laid-out constraint root that holds the progress indicator and the list.
     */
    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        // progress_indicator is checked first, so if both children are missing the message names
        // it rather than recycler_view.
        ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_indicator));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
        }
        // The root is cast without a check, so a root that is not a ConstraintLayout fails with
        // ClassCastException, and only after both lookups have succeeded.
        return new ProgressListBinding((ConstraintLayout) rootView, progressIndicator, recyclerView);
    }
}
