/*
 * Adapts the shared card adapter delegate for ingredient cards. The delegate passes
 * ViewHolderConstructor.INSTANCE to its base as the function that builds
 * SpecifyIngredientsViewHolder instances. It also forwards the configurator, the extra view-type
 * check and the layout creator unchanged. The holder then adjusts each card item the base creates:
 * it sets the show_unavailable_title extra to false and returns a copy with some fields replaced.
 */
package nl.ah.appie.recipes.specify;

import android.view.View;

import app.main.core.composed.card.CardItem;
import app.main.core.composed.card.CardLayout;
import app.main.core.composed.card.CardViewHolder;
import app.main.core.model.item.ListItem;

import generated.outline.support.helpers.OutlineHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class SpecifyIngredientsAdapterDelegate extends CardAdapterDelegate<CardLayout> {

    /**
     * Takes the same item view, CardLayout and configurator as its base; instances are created
     * through ViewHolderConstructor.
     */
    public static final class SpecifyIngredientsViewHolder extends CardViewHolder {
        public SpecifyIngredientsViewHolder(View view, CardLayout layout, CardAdapterDelegate.Configurator configurator) {
            super(view, layout, configurator);
            OutlineHelpers.checkParametersNotNull(view, "itemView", layout, "layout", configurator, "configurator");
        }

        @Override
        public CardItem createCardItem(Object item, int viewType) {
            Intrinsics.checkNotNullParameter(item, "item");
            CardItem cardItem = super.createCardItem(item, viewType);
            // The extra is set on the item returned by the base, before the copy below is made.
            cardItem.putExtra("show_unavailable_title", Boolean.FALSE);
            // copy$default builds a new CardItem from cardItem; the trailing int decides which of
            // the listed arguments replace cardItem's values and which are ignored in favour of
            // the existing ones.
            return CardItem.copy$default(cardItem, false, false, null, false, null, null, false, false, false, null, false, null, 0, null, 0, false, true, false, false, false, null, null, 3866623);
        }
    }

    public SpecifyIngredientsAdapterDelegate(CardAdapterDelegate.Configurator configurator, Function1<? super ListItem, Boolean> extraViewTypeCheck, Function0<? extends CardLayout> layoutCreator) {
        // The first and last base arguments are fixed by this class rather than taken from
        // callers; the holder factory is always ViewHolderConstructor.INSTANCE.
        super(null, configurator, extraViewTypeCheck, layoutCreator, ViewHolderConstructor.INSTANCE, 1);
        Intrinsics.checkNotNullParameter(configurator, "configurator");
        Intrinsics.checkNotNullParameter(extraViewTypeCheck, "extraViewTypeCheck");
        Intrinsics.checkNotNullParameter(layoutCreator, "layoutCreator");
    }
}
