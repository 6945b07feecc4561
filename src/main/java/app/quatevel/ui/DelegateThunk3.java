/*
 * Zero-argument action holding a position plus an owner and a value whose types depend on kind.
 * With 0 it calls a two-argument callback with the position and product card data. With any other
 * value it calls the order delegate's onCardSecondaryAction with the position and the product
 * item's viewData.
 */
package app.quatevel.ui;

import app.orderui.ProductItem;

import app.swipe.ItemRelativePosition;

import app.quatevel.state.OfferListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate;

public final class DelegateThunk3 implements Function0 {
   public final ItemRelativePosition item;
   public final Object owner;
   public final Object value;
   public final int kind;

   public DelegateThunk3(Object owner, ItemRelativePosition item, Object value, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.item = item;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Item is typed ItemRelativePosition, so both branches pass it without a cast; only owner
      // and value are cast.
      switch(this.kind) {
      case 0:
         ((Function2)this.owner).invoke(this.item, (OfferListItem.OfferProductCardListItemViewData)this.value);
         return Unit.INSTANCE;
      default:
         ((OrderProductCardAdapterDelegate)this.owner).onCardSecondaryAction.invoke(this.item, ((ProductItem)this.value).viewData);
         return Unit.INSTANCE;
      }
   }
}
