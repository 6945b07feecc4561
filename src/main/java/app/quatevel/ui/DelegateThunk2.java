/*
 * Zero-argument action switched by kind. With 0 it clears focus and passes AlvoVan card data to a
 * one-argument callback. With 1 it computes an integer clamped to a range held in state. With
 * other values it calls the order product card delegate's onCardAction with a position and the
 * item's viewData.
 */
package app.quatevel.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.orderui.ProductItem;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate;

import app.quatevel.state.OfferListItem;

import focus.FocusManagerHolder;

public final class DelegateThunk2 implements Function0 {
   public final Object item;
   public final Object owner;
   public final Object state;
   public final int kind;

   public DelegateThunk2(Object owner, int kind, Object item, Object state) {
      this.kind = kind;
      this.owner = owner;
      this.item = item;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      // Focus is cleared before the callback, the same order the other focus-clearing action uses.
      case 0:
         ((FocusManagerHolder)this.owner).clearFocus();
         ((Function1)this.item).invoke((OfferListItem.OfferAlvoVanCardListItemViewData)this.state);
         return Unit.INSTANCE;
      case 1:
         int offset = ((Number)((State)this.owner).getValue()).intValue();
         // Adds the offset read from owner to the value in the MutableState item, then clamps the
         // sum into the IntRange from state. For example, 8 plus 5 in range 0..10 gives 10, and -3
         // plus 1 gives 0. This branch returns the Integer, not Unit.
         return RangesKt.coerceIn(((Number)((MutableState)this.item).getValue()).intValue() + offset, (IntRange)((State)this.state).getValue());
      default:
         ((OrderProductCardAdapterDelegate)this.owner).onCardAction.invoke((ItemRelativePosition)this.item, ((ProductItem)this.state).viewData);
         return Unit.INSTANCE;
      }
   }
}
