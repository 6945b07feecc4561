/*
 * Groups the views of one product card so that callers reach them through fields instead of
 * lookups. The card has a ConstraintLayout root, text and image views, three ComposeViews, custom
 * product views and a nested PriceRowBinding. The constructor only assigns fields, and getRoot
 * returns the ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.ah.appie.feature.component.bonusgrouplist.extradescriptions.view.ExtraDescriptionsView;
import nl.ah.appie.framework.ui.bonushield.LargeLandaRoGroupViewWrapper;
import nl.ah.appie.product.details.ui.view.ChooseProductControlsContainerView;
import nl.ah.appie.product.details.ui.view.almerex.AlmeRexView;

public final class ProductCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ChooseProductControlsContainerView chooseControlsView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ExtraDescriptionsView extraDescriptionsView;
    @NonNull
    public final LargeLandaRoGroupViewWrapper landaRoView;
    @NonNull
    public final ComposeView bottomComposeView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imageView;
    /**
     * A nested binding; the price row's own views are reached through it, not through fields of
     * this class.
     */
    @NonNull
    public final PriceRowBinding priceRowBinding;
    @NonNull
    public final TextView priceLabelView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AlmeRexView almeRexView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ComposeView topComposeView;

    /**
     * Parameters follow neither field order nor a single type. Five TextViews, three ComposeViews
     * and two ImageViews share types, so a misplaced argument still compiles. The TextViews map in
     * order to titleView, subtitleView, priceLabelView, nameView and sizeView.
     */
    public ProductCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
            @NonNull LargeLandaRoGroupViewWrapper largeLandaRoGroupViewWrapper, @NonNull TextView textView2,
            @NonNull ChooseProductControlsContainerView chooseProductControlsContainerView,
            @NonNull PriceRowBinding priceRowBinding, @NonNull TextView textView3,
            @NonNull ExtraDescriptionsView extraDescriptionsView, @NonNull ComposeView composeView,
            @NonNull ComposeView composeView2, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull ImageView imageView, @NonNull ComposeView composeView3,
            @NonNull AlmeRexView almeRexView, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.titleView = textView;
        this.landaRoView = largeLandaRoGroupViewWrapper;
        this.subtitleView = textView2;
        this.chooseControlsView = chooseProductControlsContainerView;
        this.priceRowBinding = priceRowBinding;
        this.priceLabelView = textView3;
        this.extraDescriptionsView = extraDescriptionsView;
        // The three ComposeViews map in order to topComposeView, bottomComposeView and then
        // composeView.
        this.topComposeView = composeView;
        this.bottomComposeView = composeView2;
        this.nameView = textView4;
        this.sizeView = textView5;
        // The first ImageView becomes imageView; the last parameter becomes iconView.
        this.imageView = imageView;
        this.composeView = composeView3;
        this.almeRexView = almeRexView;
        this.iconView = imageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
