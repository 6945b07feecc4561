/*
 * View binding for an activity layout made of four views: a coordinator layout at the root, an app
 * bar, a progress indicator and a recycler view. The constructor receives the views already found
 * and stores them, and the coordinator layout is the one handed out as the layout root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityLayoutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppieAppBar appBar;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityLayoutBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppieAppBar appieAppBar, @NonNull ProgressIndicatorView progressIndicatorView, @NonNull RecyclerView recyclerView) {
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appieAppBar;
        this.progressIndicator = progressIndicatorView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The app bar, the indicator and the list are not returned here; they are reached through
        // the public fields.
        return this.coordinatorLayout;
    }
}
