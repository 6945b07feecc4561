/*
 * Turns AtpCardItem entries into product cards. The delegate claims only AtpCardItem, and it diffs
 * items by their product. Its AtpViewHolder turns each item into a card model that carries the
 * available quantity and an AtpLineExtra. CardLayoutFactory and ViewHolderFactory supply the
 * layout and holder instances to the base class.
 */
package nl.ah.appie.order.checkout.atp;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.composed.productcard.CardLayout;
import nl.ah.appie.composed.productcard.CardModel;
import nl.ah.appie.composed.productcard.CardViewHolder;
import nl.ah.appie.product.BonusTypes;
import nl.ah.appie.product.availability.AtpCardItem;

public final class AtpAdapterDelegate extends CardAdapterDelegate<AtpItem> {
    public AtpAdapterDelegate(CardAdapterDelegate.Configurator configurator) {
        // The shared CardLayoutFactory and ViewHolderFactory singletons go to the base class, so
        // holders for this delegate are built as AtpViewHolder over a fresh AtpItem layout.
        super(null, configurator, null, CardLayoutFactory.instance, ViewHolderFactory.instance, 5);
        Intrinsics.checkNotNullParameter(configurator, "configurator");
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the product objects are compared; two items with the same product but different
        // available or requested quantities count as equal in content.
        return Intrinsics.areEqual(((AtpCardItem) oldItem).product, ((AtpCardItem) newItem).product);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity is the product id, so an item whose product keeps its id counts as the same
        // item even when the product object itself differs.
        return Intrinsics.areEqual(((AtpCardItem) oldItem).product.getId(), ((AtpCardItem) newItem).product.getId());
    }

    @Override
    public boolean isForViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Any item that is not an AtpCardItem is declined by this delegate.
        return item instanceof AtpCardItem;
    }

    public static final class AtpViewHolder extends CardViewHolder {
        @Override
        public CardModel createCardModel(Object item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            AtpCardItem atpCardItem = (AtpCardItem) item;
            int availableQuantity = atpCardItem.availableQuantity;
            BonusTypes bonusTypes = atpCardItem.product;
            // For example, 2 available out of 5 requested gives AtpLineExtra(2, 5, true).
            AtpLineExtra atpLineExtra = new AtpLineExtra(availableQuantity, atpCardItem.requestedQuantity, true);
            // The product's base card model is copied with the available quantity and a flag that
            // is true only when that quantity is 0. For example, 0 available passes 0 and true,
            // and 3 available passes 3 and false.
            CardModel model = CardModel.copy(super.createCardModel(bonusTypes, position), false, false, null, false, null, null, false, false, false, null, false, null, 0, null, availableQuantity, false, availableQuantity == 0, false, false, false, null, null, 4112383);
            // Both quantities also travel on the model under the key atpExtra.
            model.putExtra("atpExtra", atpLineExtra);
            return model;
        }

        public AtpViewHolder(View view, CardLayout cardLayout, CardAdapterDelegate.Configurator configurator) {
            super(view, cardLayout, configurator);
        }
    }
}
