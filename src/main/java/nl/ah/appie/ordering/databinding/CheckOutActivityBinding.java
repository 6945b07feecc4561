/*
 * Holds the check-out activity's views: its ConstraintLayout root, an inner ConstraintLayout, the
 * fragment container, a frame for the button bar, and two price button bars, one legacy and one
 * new.
 */
package nl.ah.appie.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.component.totalprice.LegacyPriceButtonBarView;
import nl.ah.appie.component.totalprice.NewPriceButtonBarView;

/**
 * View binding for layout/check_out_activity.xml, with a ConstraintLayout root: the views its callers read, found by id.
 */
public final class CheckOutActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LegacyPriceButtonBarView buttonBar;

    @NonNull
    public final FrameLayout buttonBarContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final NewPriceButtonBarView newButtonBar;

    public CheckOutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LegacyPriceButtonBarView buttonBar, @NonNull FrameLayout buttonBarContainer, @NonNull ConstraintLayout container, @NonNull FragmentContainerView fragmentContainer, @NonNull NewPriceButtonBarView newButtonBar) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.buttonBarContainer = buttonBarContainer;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.newButtonBar = newButtonBar;
    }

    /**
     * Returns rootView, the ConstraintLayout given to the constructor, as the ViewBinding root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
