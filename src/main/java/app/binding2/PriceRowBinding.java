package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import nl.ah.appie.framework.ui.price.price.PriceView;

public final class PriceRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final PriceView pricePrimary;
    @NonNull
    public final PriceView priceSecondary;
    @NonNull
    public final ProgressBar progress;

    /**
     * There are two PriceView fields, primary and secondary, and their constructor order decides
     * which is which.
     */
    public PriceRowBinding(@NonNull View rootView, @NonNull PriceView pricePrimary, @NonNull PriceView priceSecondary, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.pricePrimary = pricePrimary;
        this.priceSecondary = priceSecondary;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
