/*
 * A single shared three-argument function that builds a
 * StampProductAdapterDelegate.ProductViewHolder from an item view, a card layout and a
 * configurator. StampProductAdapterDelegate passes INSTANCE to its CardAdapterDelegate base as the
 * holder factory.
 */
package nl.ah.appie.stamps.detail.items;

import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.modules.cards.product.ProductCardLayout;
import app.core.modules.cards.product.ProductCardViewHolder;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class StampProductAdapterDelegate$ViewHolderFactory extends Lambda implements Function3<View, ProductCardLayout, CardAdapterDelegate.Configurator, ProductCardViewHolder> {
    public static final StampProductAdapterDelegate$ViewHolderFactory INSTANCE = new StampProductAdapterDelegate$ViewHolderFactory();

    public StampProductAdapterDelegate$ViewHolderFactory() {
        // 3 is the function's arity, matching the three parameters of d.
        super(3);
    }

    @Override
    public ProductCardViewHolder d(View view, ProductCardLayout layout, CardAdapterDelegate.Configurator configurator) {
        View view2 = view;
        ProductCardLayout layout2 = layout;
        CardAdapterDelegate.Configurator configurator2 = configurator;
        Intrinsics.checkNotNullParameter(view2, "itemView");
        Intrinsics.checkNotNullParameter(layout2, "layout");
        Intrinsics.checkNotNullParameter(configurator2, "configurator");
        return new StampProductAdapterDelegate.ProductViewHolder(view2, layout2, configurator2);
    }
}
