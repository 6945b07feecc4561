/*
 * Zero-argument action that forwards a captured ItemRelativePosition and product card view data to
 * a two-argument callback, position first, and returns Unit.
 */
package app.quatevel.ui;

import app.quatevel.state.OfferListItem;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker2 implements Function0 {
   public final Function2 action;
   public final OfferListItem.OfferProductCardListItemViewData item;
   public final ItemRelativePosition scope;

   public ActionInvoker2(Function2 action, ItemRelativePosition scope, OfferListItem.OfferProductCardListItemViewData item) {
      this.action = action;
      this.scope = scope;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // Nothing is checked here, so a null field reaches the callback as it is.
      this.action.invoke(this.scope, this.item);
      return Unit.INSTANCE;
   }
}
