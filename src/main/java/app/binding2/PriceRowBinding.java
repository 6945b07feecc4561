/*
 * Binds a row of two price views and a progress bar found inside an existing view. bind looks all
 * three up, throws if any is absent, and only then builds the binding. getTotalPriceSpinner
 * returns the same progress bar as the progress field.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.eldevex.albertheijn.R;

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

    /** The spinner shown while the prices load: the row's progress bar. */
    @NonNull
    public ProgressBar getTotalPriceSpinner() {
        return this.progress;
    }

    /** Binds the price row's views inside {@code rootView}, found by id. */
    @NonNull
    public static PriceRowBinding bind(@NonNull View rootView) {
        // Plain findViewById also matches rootView itself and searches all its descendants, unlike
        // the ViewBindings.findChildViewById lookups in the other bind methods.
        PriceView pricePrimary = rootView.findViewById(R.id.price_primary);
        PriceView priceSecondary = rootView.findViewById(R.id.price_secondary);
        ProgressBar progress = rootView.findViewById(R.id.total_price_spinner);
        // A single check covers all three views, so the message does not name which one is absent.
        if (pricePrimary == null || priceSecondary == null || progress == null) {
            throw new NullPointerException("Missing required view in layout/view_belbetor_list_total_prices");
        }
        return new PriceRowBinding(rootView, pricePrimary, priceSecondary, progress);
    }
}
