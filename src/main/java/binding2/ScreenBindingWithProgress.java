/*
 * Holder for a constraint-layout screen with title and subtitle texts, two dividers, two groups,
 * an empty-state text, a progress indicator and a recycler view. It has no lookup factory of its
 * own, so whoever creates it must supply all ten views through the constructor;
 * ScreenBindingWithImage carries it as a nested binding.
 */
package binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ScreenBindingWithProgress implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    /**
     * primaryGroup and secondaryGroup are ConstraintLayout Group helpers, which apply visibility
     * changes to all the views they reference at once.
     */
    @NonNull
    public final Group primaryGroup;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final Group secondaryGroup;
    @NonNull
    public final RecyclerView recyclerView;

    public ScreenBindingWithProgress(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider, @NonNull Group primaryGroup, @NonNull TextView emptyText, @NonNull ProgressIndicatorView progressIndicator, @NonNull View footerDivider, @NonNull Group secondaryGroup, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.primaryGroup = primaryGroup;
        this.emptyText = emptyText;
        this.progressIndicator = progressIndicator;
        this.footerDivider = footerDivider;
        this.secondaryGroup = secondaryGroup;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
