package binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding holding a progress indicator over a list in a constraint root.
 */
public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both children are required; neither may be null.
     */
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
}
