/*
 * View binding for a screen with a FrameLayout root, a title, a ViewPager, a ConstraintLayout
 * container, a progress indicator and an image. It stores the views passed in and returns the
 * root.
 */
package app.ui.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class PagerLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ProgressIndicatorView progressView;
    @NonNull
    public final TextView titleView;

    /**
     * Takes the views in the order root, title, pager, container, progress, image, which is not
     * their field order; callers must follow this order.
     */
    public PagerLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView, @NonNull ViewPager pager, @NonNull ConstraintLayout container, @NonNull ProgressIndicatorView progressView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.pager = pager;
        this.container = container;
        this.progressView = progressView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
