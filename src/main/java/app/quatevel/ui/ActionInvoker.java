/*
 * Zero-argument action that clears focus through the held FocusManagerHolder and then passes the
 * captured product card view data to the item-changed callback, returning Unit.
 */
package app.quatevel.ui;

import focus.FocusManagerHolder;

import app.quatevel.state.OfferListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
   public final Function1 callback;
   public final OfferListItem.OfferProductCardListItemViewData item;
   public final FocusManagerHolder dispatcher;

   public ActionInvoker(FocusManagerHolder dispatcher, Function1 onItemChanged, OfferListItem.OfferProductCardListItemViewData item) {
      this.dispatcher = dispatcher;
      this.callback = onItemChanged;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // Clearing comes first. Swapping the two steps would run the callback while focus is still
      // held.
      this.dispatcher.clearFocus();
      this.callback.invoke(this.item);
      return Unit.INSTANCE;
   }
}
