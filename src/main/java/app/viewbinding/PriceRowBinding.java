/*
 * Holds direct references to a price row's root, two text views and a PriceView. getRoot returns
 * the root view.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ah.appie.framework.ui.price.price.PriceView;

public final class PriceRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final PriceView priceView;
    @NonNull
    public final TextView titleView;

    /**
     * The constructor order is title, then price, then subtitle, which differs from the field
     * order. The first TextView becomes titleView and the second becomes subtitleView.
     */
    public PriceRowBinding(@NonNull View view, @NonNull TextView textView, @NonNull PriceView priceView,
            @NonNull TextView textView2) {
        this.rootView = view;
        this.titleView = textView;
        this.priceView = priceView;
        this.subtitleView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
