/*
 * Shows stamp programme products as product cards through CardAdapterDelegate. It passes a
 * ProductCardMapper, the caller's configurator, view-type check and layout creator, and the shared
 * ViewHolderFactory to its base. The holders it creates build their card state through the base
 * class and then adjust it with ProductCardState.copy.
 */
package nl.ah.appie.stamps.detail.items;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.core.modules.cards.product.ProductCardLayout;
import app.core.modules.cards.product.ProductCardMapper;
import app.core.modules.cards.product.ProductCardState;
import app.core.modules.cards.product.ProductCardViewHolder;
import app.core.modules.domain.product.Product;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class StampProductAdapterDelegate extends CardAdapterDelegate<ProductCardLayout> {
    public StampProductAdapterDelegate(CardAdapterDelegate.Configurator configurator, Function1<? super Product, Boolean> extraViewTypeCheck, kotlin.jvm.functions.Function0<? extends ProductCardLayout> layoutCreator) {
        // Every holder comes from the shared factory, so each one is a ProductViewHolder with the
        // buildState below.
        super(new ProductCardMapper(), configurator, extraViewTypeCheck, layoutCreator, StampProductAdapterDelegate$ViewHolderFactory.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurator, "configurator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraViewTypeCheck, "extraViewTypeCheck");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutCreator, "layoutCreator");
    }

    public static final class ProductViewHolder extends ProductCardViewHolder {
        public ProductViewHolder(View view, ProductCardLayout layout, CardAdapterDelegate.Configurator configurator) {
            super(view, layout, configurator);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "layout");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurator, "configurator");
        }

        @Override
        public ProductCardState buildState(Object obj, int i) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "item");
            // The base class builds the state from the item and position first. copy is then
            // applied with the literal arguments and the trailing integer, so any change to those
            // values must keep the literals and the integer in step.
            return ProductCardState.copy(super.buildState(obj, i), false, false, null, false, null, null, false, false, false, null, false, null, 0, null, 0, false, false, false, false, false, null, null, 3932159);
        }
    }
}
