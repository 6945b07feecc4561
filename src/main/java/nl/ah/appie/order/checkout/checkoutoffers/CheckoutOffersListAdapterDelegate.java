/*
 * Diffs and renders shopping-list lines as product cards. The delegate claims ListLineItem entries
 * and takes identity from the list item id and the product. Content is compared by price, title,
 * line price, quantity and stricken state. ListViewHolder builds each card from the line's
 * shoppable product, and the constructor fills in a default presenter and view-type check
 * according to mask.
 */
package nl.ah.appie.order.checkout.checkoutoffers;

import android.view.View;

import kotlin.jvm.functions.Function1;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.composed.productcard.CardLayout;
import nl.ah.appie.composed.productcard.CardModel;
import nl.ah.appie.composed.productcard.CardViewHolder;
import nl.ah.appie.composed.productcard.CollapsibleCardsPresenter;
import nl.ah.appie.model.list.ListLine;
import nl.ah.appie.order.checkout.ListLineItem;
import nl.ah.appie.product.BonusTypes;

public final class CheckoutOffersListAdapterDelegate<T extends CardLayout> extends CardAdapterDelegate<T> {
    // Bits of mask select the default presenter (1) and the default view type check (4).
    public CheckoutOffersListAdapterDelegate(CollapsibleCardsPresenter collapsibleCardsPresenter, CardAdapterDelegate.Configurator configurator, Function1 extraViewTypeCheck, kotlin.jvm.functions.Function0 layoutCreator, int mask) {
        // For example, mask 5 sets both bits, so a fresh CollapsibleCardsPresenter and
        // ExtraViewTypeCheck.instance replace the passed values; mask 0 keeps both caller values.
        // The view type always comes from CheckoutOffersViewTypes.viewType.
        super((mask & 1) != 0 ? new CollapsibleCardsPresenter() : collapsibleCardsPresenter, configurator, (mask & 4) != 0 ? ExtraViewTypeCheck.instance : extraViewTypeCheck, layoutCreator, CheckoutOffersViewTypes.viewType);
        // These checks run after super, so a null configurator or layoutCreator is reported only
        // after the base constructor has already received it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurator, "configurator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutCreator, "layoutCreator");
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Both items must be ListLineItem, and each line's shoppable must be a BonusTypes; any
        // other type throws ClassCastException here or in the casts below.
        ListLine listLine = ((ListLineItem) oldItem).line;
        ListLine listLine2 = ((ListLineItem) newItem).line;
        boolean sameTitle = kotlin.jvm.internal.Intrinsics.areEqual(((BonusTypes) listLine.getShoppable()).title, ((BonusTypes) listLine2.getShoppable()).title);
        // All six conditions must hold; a change in price, title, line price, quantity, stricken
        // state or underlying product makes the contents differ.
        return kotlin.jvm.internal.Intrinsics.areEqual(((BonusTypes) listLine.getShoppable()).price, ((BonusTypes) listLine2.getShoppable()).price) && sameTitle && kotlin.jvm.internal.Intrinsics.areEqual(listLine.getLinePrice(), listLine2.getLinePrice()) && listLine.getQuantity() == listLine2.getQuantity() && listLine.isStricken() == listLine2.isStricken() && ((BonusTypes) listLine.getShoppable()).isSameProduct(listLine2.getShoppable());
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        ListLine listLine = ((ListLineItem) oldItem).line;
        ListLine listLine2 = ((ListLineItem) newItem).line;
        // Identity needs both the same list item id and the same product, so a line that keeps its
        // id but switches product counts as a different item.
        return kotlin.jvm.internal.Intrinsics.areEqual(listLine.getListItemId(), listLine2.getListItemId()) && ((BonusTypes) listLine.getShoppable()).isSameProduct(listLine2.getShoppable());
    }

    @Override
    public boolean isForViewType(Object item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        return item instanceof ListLineItem;
    }

    public static final class ListViewHolder extends CardViewHolder {
        @Override
        public CardModel createCardModel(Object item, int position) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            ListLine listLine = ((ListLineItem) item).line;
            // The card is built from the line's shoppable product rather than from the
            // ListLineItem itself, and then copied with the arguments given here.
            return CardModel.copy(cardModelFactory.create(listLine.getShoppable(), position), false, false, null, false, null, null, false, false, false, null, false, null, 0, null, 0, false, false, false, false, false, null, null, 4128767);
        }

        public ListViewHolder(View view, CardLayout cardLayout, CardAdapterDelegate.Configurator configurator) {
            super(view, cardLayout, configurator);
        }
    }
}
