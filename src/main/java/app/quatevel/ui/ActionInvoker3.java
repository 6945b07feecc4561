/*
 * Holds a two-argument callback with a position and product card view data, and calls it with
 * both, position first, each time it runs. It returns Unit so it can serve as a Kotlin Function0.
 */
package app.quatevel.ui;

import app.quatevel.state.OfferListItem;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker3 implements Function0 {
   public final Function2 action;
   public final OfferListItem.OfferProductCardListItemViewData item;
   public final ItemRelativePosition scope;

   public ActionInvoker3(Function2 action, ItemRelativePosition scope, OfferListItem.OfferProductCardListItemViewData item) {
      this.action = action;
      this.scope = scope;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // The same captured pair is passed on every run, so repeated calls repeat the same action.
      this.action.invoke(this.scope, this.item);
      return Unit.INSTANCE;
   }
}
