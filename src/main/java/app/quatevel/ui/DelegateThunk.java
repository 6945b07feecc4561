/*
 * Zero-argument action that dispatches on kind. With 0 it calls a two-argument callback with a
 * position and AlvoVan card data. With 1 it sends a FeedbackClicked event built from two strings
 * to a one-argument callback. With any other value it calls the order product card delegate's
 * onCardClick with a position and the product item's viewData.
 */
package app.quatevel.ui;

import app.home2.FeedbackEvent;

import app.orderui.ProductItem;

import app.promotion2.DialogAnswer;

import app.swipe.ItemRelativePosition;

import app.quatevel.state.OfferListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate;

public final class DelegateThunk implements Function0 {
   public final Object owner;
   public final Object first;
   public final Object setter;
   public final int kind;

   public DelegateThunk(Object owner, int kind, Object first, Object second) {
      this.kind = kind;
      this.owner = owner;
      this.first = first;
      this.setter = second;
   }

   @Override
   public final Object invoke() {
      // Each branch casts owner, first and setter to different types, so kind must match what was
      // stored or a ClassCastException follows.
      switch(this.kind) {
      case 0:
         ((Function2)this.owner).invoke((ItemRelativePosition)this.first, (OfferListItem.OfferAlvoVanCardListItemViewData)this.setter);
         return Unit.INSTANCE;
      case 1:
         ((Function1)this.owner).invoke(new FeedbackEvent.FeedbackClicked((String)this.first, (String)this.setter, "x", DialogAnswer.DISMISS, false));
         return Unit.INSTANCE;
      default:
         ((OrderProductCardAdapterDelegate)this.owner).onCardClick.invoke((ItemRelativePosition)this.first, ((ProductItem)this.setter).viewData);
         return Unit.INSTANCE;
      }
   }
}
