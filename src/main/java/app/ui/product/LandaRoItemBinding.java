/*
 * View binding for an item row made of a LargeLandaRoGroupViewWrapper, an icon, a divider, a
 * PriceView and three TextViews under one root. It only stores the views it is given and exposes
 * the root through getRoot.
 */
package app.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ah.appie.framework.ui.bonushield.LargeLandaRoGroupViewWrapper;
import nl.ah.appie.framework.ui.price.price.PriceView;

public final class LandaRoItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView captionView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View rootView;
    @NonNull
    public final PriceView priceView;
    @NonNull
    public final LargeLandaRoGroupViewWrapper shieldView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Parameters run root, shield, icon, divider, price, then title, subtitle, caption, which
     * differs from the field order. The three TextViews share a type, so swapping them still
     * compiles but puts text in the wrong view.
     */
    public LandaRoItemBinding(@NonNull View rootView, @NonNull LargeLandaRoGroupViewWrapper shieldView, @NonNull ImageView iconView, @NonNull View divider, @NonNull PriceView priceView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView captionView) {
        this.rootView = rootView;
        this.shieldView = shieldView;
        this.iconView = iconView;
        this.divider = divider;
        this.priceView = priceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
