package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import nl.ah.appie.belbetor.checkout.BelbetorCheckoutTotalsView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class BelbetorCheckoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Group footerGroup;
    @NonNull
    public final ImageView imageAds;
    @NonNull
    public final ProgressIndicatorView progress;
    @NonNull
    public final BelbetorCheckoutTotalsView totalsView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * footerGroup is a constraint Group, so it spans several views rather than holding them as
     * children.
     */
    public BelbetorCheckoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group footerGroup, @NonNull ImageView imageAds, @NonNull ProgressIndicatorView progress, @NonNull BelbetorCheckoutTotalsView totalsView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.footerGroup = footerGroup;
        this.imageAds = imageAds;
        this.progress = progress;
        this.totalsView = totalsView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The ConstraintLayout root contains the toolbar, totals, progress indicator and ad image.
        return this.rootLayout;
    }
}
