/*
 * Zero-argument action whose behaviour depends on kind. With 0 it forwards a position and AlvoVan
 * card view data to a two-argument callback. With any other value it builds a feedback impression
 * from two strings and hands it to a one-argument callback.
 */
package app.quatevel.ui;

import kotlin.Function;

import app.home2.FeedbackEvent;

import app.swipe.ItemRelativePosition;

import app.quatevel.state.OfferListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionThunk implements Function0 {
   public final Function callback;
   public final Object first;
   public final Object second;
   public final int kind;

   public ActionThunk(Function callback, Object first, Object second, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      // Each branch casts callback, first and second, so kind must match the stored types. A
      // mismatch throws ClassCastException at run time.
      switch(this.kind) {
      case 0:
         ((Function2)this.callback).invoke((ItemRelativePosition)this.first, (OfferListItem.OfferAlvoVanCardListItemViewData)this.second);
         return Unit.INSTANCE;
      default:
         // First and second become the impression's two string arguments, in that order.
         FeedbackEvent.FeedbackImpression impression = new FeedbackEvent.FeedbackImpression((String)this.first, (String)this.second);
         ((Function1)this.callback).invoke(impression);
         return Unit.INSTANCE;
      }
   }
}
