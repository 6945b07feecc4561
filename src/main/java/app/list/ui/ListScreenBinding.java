/*
 * Holds typed references to the list screen's views: a root frame, an app bar, a coordinator, a
 * content container, a recycler list and three Compose hosts for header, footer and overlay.
 * getRoot exposes the root frame.
 */
package app.list.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ComposeView headerCompose;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ComposeView footerCompose;

    @NonNull
    public final ListRecyclerView recyclerView;

    @NonNull
    public final ComposeView overlayCompose;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Parameter order differs from field order, and three ComposeView and two FrameLayout
     * parameters sit side by side, so swapped arguments still compile. Callers must pass root, app
     * bar, content container and coordinator, then header, footer, list and overlay.
     */
    public ListScreenBinding(
        @NonNull FrameLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull FrameLayout contentContainer,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull ComposeView headerCompose,
        @NonNull ComposeView footerCompose,
        @NonNull ListRecyclerView recyclerView,
        @NonNull ComposeView overlayCompose
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.headerCompose = headerCompose;
        this.footerCompose = footerCompose;
        this.recyclerView = recyclerView;
        this.overlayCompose = overlayCompose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
