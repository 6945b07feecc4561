/*
 * Zero-argument action that passes a captured position and product card view data to a
 * two-argument callback and returns Unit.
 */
package app.quatevel.ui;

import app.quatevel.state.OfferListItem;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker4 implements Function0 {
   public final Function2 action;
   /**
    * This field holds the view data, not a function, and the field item holds the position.
    */
   public final OfferListItem.OfferProductCardListItemViewData callback;
   public final ItemRelativePosition item;

   public ActionInvoker4(Function2 action, ItemRelativePosition item, OfferListItem.OfferProductCardListItemViewData callback) {
      this.action = action;
      this.item = item;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // The position goes first and the view data second, in the constructor's order.
      this.action.invoke(this.item, this.callback);
      return Unit.INSTANCE;
   }
}
