package nl.ah.appie.stamps.detail.items;

import android.view.View;

import d3.p.b.l;

import app.core.modules.cards.product.ProductCardLayout;
import app.core.modules.cards.product.ProductCardMapper;
import app.core.modules.cards.product.ProductCardState;
import app.core.modules.cards.product.ProductCardViewHolder;
import app.core.modules.domain.product.Product;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

/**
 * Product card delegate for stamp details that builds its holders through
 * ViewHolderFactory.INSTANCE.
 */
public final class StampProductAdapterDelegate extends CardAdapterDelegate<ProductCardLayout> {
    public StampProductAdapterDelegate(CardAdapterDelegate.Configurator configurator, l<? super Product, Boolean> extraViewTypeCheck, d3.p.b.a<? extends ProductCardLayout> layoutCreator) {
        super(new ProductCardMapper(), configurator, extraViewTypeCheck, layoutCreator, StampProductAdapterDelegate$ViewHolderFactory.INSTANCE);
        d3.p.c.l.e(configurator, "configurator");
        d3.p.c.l.e(extraViewTypeCheck, "extraViewTypeCheck");
        d3.p.c.l.e(layoutCreator, "layoutCreator");
    }

    public static final class ProductViewHolder extends ProductCardViewHolder {
        public ProductViewHolder(View view, ProductCardLayout layout, CardAdapterDelegate.Configurator configurator) {
            super(view, layout, configurator);
            d3.p.c.l.e(view, "itemView");
            d3.p.c.l.e(layout, "layout");
            d3.p.c.l.e(configurator, "configurator");
        }

        @Override
        public ProductCardState buildState(Object obj, int i) {
            d3.p.c.l.e(obj, "item");
            // Copies the base card state and changes some fields; bitmask 3932159 picks which
            // fields keep the base value and which take the given defaults.
            return ProductCardState.copy(super.buildState(obj, i), false, false, null, false, null, null, false, false, false, null, false, null, 0, null, 0, false, false, false, false, false, null, null, 3932159);
        }
    }
}
