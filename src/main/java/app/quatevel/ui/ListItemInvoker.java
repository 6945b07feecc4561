/*
 * Replays ProductItemDelegate.renderAlvoVan for one product card row, with the captured modifiers,
 * index, view data and handlers, inside the Composer it is given.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.OfferListItem;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemInvoker implements Function2 {
   public final Function2 onAlvoVanClicked;
   /**
    * This is the only one-argument handler; the other four take two arguments.
    */
   public final Function1 onAlvoVanShown;
   public final Function2 onGroupActivationClicked;
   public final Function2 onProductClicked;
   public final OfferListItem.OfferProductCardListItemViewData item;
   public final Function2 onProductActivationClicked;
   public final ProductItemDelegate owner;
   /**
    * Captured changed bits from the original call.
    */
   public final int changedFlags;
   /**
    * Row index, passed through unchanged and not checked against any bound here.
    */
   public final int index;
   public final Modifier modifier;
   /**
    * The two modifiers are kept apart and passed in stored order; renderAlvoVan decides where each
    * applies.
    */
   public final Modifier modifier2;

   /**
    * Arguments are stored as given. The handler order is AlvoVan clicked, AlvoVan shown, group
    * activation, product activation, product clicked, the same order the invoke call uses.
    */
   public ListItemInvoker(ProductItemDelegate owner, Modifier modifier, Modifier modifier2, int index, OfferListItem.OfferProductCardListItemViewData item, Function2 onAlvoVanClicked, Function1 onAlvoVanShown, Function2 onGroupActivationClicked, Function2 onProductActivationClicked, Function2 onProductClicked, int changedFlags) {
      this.owner = owner;
      this.modifier = modifier;
      this.modifier2 = modifier2;
      this.index = index;
      this.item = item;
      this.onAlvoVanClicked = onAlvoVanClicked;
      this.onAlvoVanShown = onAlvoVanShown;
      this.onGroupActivationClicked = onGroupActivationClicked;
      this.onProductActivationClicked = onProductActivationClicked;
      this.onProductClicked = onProductClicked;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // The changed flags get bit 1 so the row recomposes on restart. The three Function2
      // callbacks share a type, so their order must match renderAlvoVan or clicks reach the
      // wrong handler without a compile error.
      this.owner.renderAlvoVan(this.modifier, this.modifier2, this.index, this.item, this.onAlvoVanClicked, this.onAlvoVanShown, this.onGroupActivationClicked, this.onProductActivationClicked, this.onProductClicked, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
