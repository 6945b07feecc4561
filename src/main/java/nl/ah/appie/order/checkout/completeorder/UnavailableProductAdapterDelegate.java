/*
 * Renders product lines that cannot be supplied as product cards. The constructor gives the base
 * card delegate UnavailableCardFactory and UnavailableHolderFactory, and each holder builds a
 * CardModel from its line's shoppable object. In a diff, rows match by list item id plus isSameAs
 * on the shoppable. Contents count as unchanged only when code, description, line price, quantity,
 * stricken flag and isSameAs all agree.
 */
package nl.ah.appie.order.checkout.completeorder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.core.common.checkout.items.UnavailableProductItem;
import app.core.common.components.card.CardLayout;
import app.core.common.components.card.CardModel;
import app.core.common.components.card.CardViewHolder;
import app.core.common.components.card.item.CardItem;
import app.core.common.model.BonusTypes;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.model.list.ListLine;

public final class UnavailableProductAdapterDelegate extends CardAdapterDelegate<CardItem> {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The casts assume each item is an UnavailableProductItem whose line's shoppable is a
        // BonusTypes; any other shoppable type throws ClassCastException below.
        ListLine oldLine = ((UnavailableProductItem) oldItem).line;
        ListLine newLine = ((UnavailableProductItem) newItem).line;
        // The && chain stops at the first difference, and areEqual counts two nulls as equal. For
        // example, the same code, description and price with quantity 2 versus 3 returns false
        // before the stricken flag or isSameAs are checked.
        return Intrinsics.areEqual(((BonusTypes) oldLine.getShoppable()).code, ((BonusTypes) newLine.getShoppable()).code) && Intrinsics.areEqual(((BonusTypes) oldLine.getShoppable()).description, ((BonusTypes) newLine.getShoppable()).description) && Intrinsics.areEqual(oldLine.getLinePrice(), newLine.getLinePrice()) && oldLine.getQuantity() == newLine.getQuantity() && oldLine.isStricken() == newLine.isStricken() && ((BonusTypes) oldLine.getShoppable()).isSameAs(newLine.getShoppable());
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        ListLine oldLine = ((UnavailableProductItem) oldItem).line;
        ListLine newLine = ((UnavailableProductItem) newItem).line;
        // Two null ids count as equal here, so in that case identity rests on isSameAs alone.
        boolean idSame = Intrinsics.areEqual(oldLine.getListItemId(), newLine.getListItemId());
        return idSame && ((BonusTypes) oldLine.getShoppable()).isSameAs(newLine.getShoppable());
    }

    @Override
    public boolean isForViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item instanceof UnavailableProductItem;
    }

    public UnavailableProductAdapterDelegate(Configurator configurator) {
        // The card factory captures the same configurator that the base class receives.
        super(null, configurator, null, new UnavailableCardFactory(configurator),
                UnavailableHolderFactory.INSTANCE, 5);
        // This check runs only after super has already received the configurator.
        Intrinsics.checkNotNullParameter(configurator, "configurator");
    }

    public static final class UnavailableViewHolder extends CardViewHolder {

        @Override
        public CardModel createCardModel(Object item, int screenWidth) {
            Intrinsics.checkNotNullParameter(item, "item");
            ListLine line = ((UnavailableProductItem) item).line;
            // Unlike the samples card, the model is built from the line's shoppable directly and
            // gets no extras.
            CardModel baseCardModel = cardModels.create(line.getShoppable(), screenWidth);
            // Returns a copy of the base model made through Kotlin's generated copy$default.
            // Unlike the samples card, it passes true in the seventeenth argument and uses a
            // different mask.
            return CardModel.copy$default(baseCardModel, false, false,
                    null, false, null, null, false,
                    false, false, null, false, null,
                    0, null, 0, false, true,
                    false, false, false, null, null, 3866623);
        }

        public UnavailableViewHolder(View itemView, CardLayout layout, Configurator configurator) {
            super(itemView, layout, configurator);
        }
    }
}
