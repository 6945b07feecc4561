/*
 * Zero-argument callback that sends one tracking event through the owner's event tracker and
 * returns Unit. It sends UnpauseStampsEvent when active is true and PauseStampsEvent otherwise.
 */
package app.evlenia.overview;

import app.loyalty.stamps.PauseStampsEvent;
import app.loyalty.stamps.UnpauseStampsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActiveStateEmitter implements Function0 {
   public final boolean active;
   public final DorviRelOverviewViewModel owner;

   public ActiveStateEmitter(final DorviRelOverviewViewModel owner, final boolean active) {
      this.active = active;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Unit result;
      // active is fixed in the constructor, so one instance sends the same event on every call.
      if (active) {
         owner.eventTracker.delegate.track(UnpauseStampsEvent.INSTANCE);
         result = Unit.INSTANCE;
      } else {
         owner.eventTracker.delegate.track(PauseStampsEvent.INSTANCE);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
