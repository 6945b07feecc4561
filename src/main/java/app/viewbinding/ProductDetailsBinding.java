/*
 * Holds the views of a product details screen. These are a CoordinatorLayout root with an app bar,
 * a toolbar, a StatefulRecyclerView, a progress indicator, a controls container and a ComposeView.
 * getRoot returns the CoordinatorLayout. Unlike the other bindings here, the root field is named
 * coordinatorLayout rather than rootView.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.StatefulRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import nl.ah.appie.product.details.ui.view.ChooseProductControlsContainerView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ProductDetailsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ChooseProductControlsContainerView controlsContainer;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final StatefulRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Each of the seven parameters has a different type, and each is assigned to the field of that
     * type.
     */
    public ProductDetailsBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull ChooseProductControlsContainerView chooseProductControlsContainerView,
            @NonNull ProgressIndicatorView progressIndicatorView, @NonNull StatefulRecyclerView statefulRecyclerView,
            @NonNull Toolbar toolbar, @NonNull ComposeView composeView) {
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.controlsContainer = chooseProductControlsContainerView;
        this.progressIndicator = progressIndicatorView;
        this.recyclerView = statefulRecyclerView;
        this.toolbar = toolbar;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The coordinator layout is the root; the app bar and toolbar are separate fields.
        return this.coordinatorLayout;
    }
}
