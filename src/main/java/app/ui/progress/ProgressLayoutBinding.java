package app.ui.progress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for a progress screen; every view is non-null and wired once in the constructor.
 */
public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ProgressIndicatorView progressView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;

    /**
     * Parameter order differs from field order: titleView comes before progressView and toolbar
     * here, so callers must pass arguments in this exact order.
     */
    public ProgressLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull ProgressIndicatorView progressView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.progressView = progressView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
