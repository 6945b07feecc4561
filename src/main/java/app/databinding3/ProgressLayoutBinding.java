/*
 * View-binding holder with a FrameLayout root plus references to a coordinator layout, a toolbar,
 * a progress bar, a second FrameLayout for content and three TextViews. It only stores the views
 * it is given and does no inflation or lookup itself.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is not field order: root, emptyText, coordinator, progressBar,
     * contentContainer, titleText, subtitleText, toolbar. The two FrameLayouts and three TextViews
     * share types, so a misplaced argument compiles and binds the wrong view.
     */
    public ProgressLayoutBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Toolbar toolbar) {
        this.rootView = frameLayout;
        this.emptyText = textView;
        this.coordinator = coordinatorLayout;
        this.progressBar = progressBar;
        this.contentContainer = frameLayout2;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first FrameLayout passed in, not contentContainer.
        return rootView;
    }
}
