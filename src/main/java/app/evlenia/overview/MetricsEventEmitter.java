/*
 * Zero-argument callback that reports a CustomScreenViewEvent through the owner's event tracker
 * and returns Unit. The event carries the balance amount and stamp count, read from source when
 * the callback runs rather than when it is built.
 */
package app.evlenia.overview;

import app.loyalty.stamps.CustomScreenViewEvent;
import app.loyalty.stamps.DelegatingEventTracker;
import app.stamps.model.DorviRelModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MetricsEventEmitter implements Function0 {
   public final DorviRelOverviewViewModel owner;
   public final DorviRelModel source;

   public MetricsEventEmitter(final DorviRelOverviewViewModel owner, final DorviRelModel source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      DelegatingEventTracker tracker = owner.eventTracker;
      // amount.value is converted with doubleValue and boxed to a Double for the event.
      Double amount = source.balance.amount.value.doubleValue();
      Integer count = source.balance.stamps.count;
      tracker.delegate.track(new CustomScreenViewEvent(amount, count));
      return Unit.INSTANCE;
   }
}
