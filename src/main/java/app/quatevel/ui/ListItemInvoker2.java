/*
 * Replays ProductItemDelegate.renderProduct for an AlvoVan card row, passing its modifiers, index,
 * view data and the activation, shown and clicked handlers into the supplied Composer.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.OfferListItem;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemInvoker2 implements Function2 {
   public final int changedFlags;
   /**
    * The only one-argument handler. It sits between the two Function2 handlers in every argument
    * list here.
    */
   public final Function1 onProductShown;
   public final OfferListItem.OfferAlvoVanCardListItemViewData item;
   public final ProductItemDelegate owner;
   public final int index;
   public final Function2 onProductClicked;
   public final Modifier modifier;
   public final Modifier modifier2;
   public final Function2 onProductActivationClicked;

   /**
    * Arguments are stored as given without checks. Unlike the product-card invoker, there is no
    * group-activation handler.
    */
   public ListItemInvoker2(ProductItemDelegate owner, Modifier modifier, Modifier modifier2, int index, OfferListItem.OfferAlvoVanCardListItemViewData item, Function2 onProductActivationClicked, Function1 onProductShown, Function2 onProductClicked, int changedFlags) {
      this.owner = owner;
      this.modifier = modifier;
      this.modifier2 = modifier2;
      this.index = index;
      this.item = item;
      this.onProductActivationClicked = onProductActivationClicked;
      this.onProductShown = onProductShown;
      this.onProductClicked = onProductClicked;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Activation and clicked handlers are both Function2. Swapping them still compiles but sends
      // each event to the wrong handler. The stored flags gain bit 1 before the update.
      this.owner.renderProduct(this.modifier, this.modifier2, this.index, this.item, this.onProductActivationClicked, this.onProductShown, this.onProductClicked, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
