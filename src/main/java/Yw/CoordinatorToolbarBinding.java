/*
 * Bundles a CoordinatorLayout root with a ProgressBar and a Toolbar as final non-null fields, each
 * set once by the constructor; getRoot, the ViewBinding entry point, returns that root as a plain
 * View.
 */
package Yw;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorToolbarBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * All three views are stored exactly as passed; the binding creates and inflates nothing
     * itself.
     */
    public CoordinatorToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
