/*
 * Zero-argument callback that tracks one banner event through the owner's event tracker and
 * returns Unit. When visible is true it sends a ComponentClickEvent whose first value comes from
 * the banner state's isSavingTwiceFaster. Otherwise it sends ComponentActionEvent("pause", "view")
 * without reading state.
 */
package app.evlenia.overview;

import app.loyalty.stamps.ComponentActionEvent;
import app.loyalty.stamps.ComponentClickEvent;
import app.loyalty.stamps.DelegatingEventTracker;
import app.stamps.model.PremiumBannerAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewStateEventEmitter implements Function0 {
   public final boolean visible;
   public final DorviRelOverviewViewModel owner;
   public final PremiumBannerAction.ShowPremiumBanner state;

   public ViewStateEventEmitter(final boolean visible, final DorviRelOverviewViewModel owner, final PremiumBannerAction.ShowPremiumBanner state) {
      this.visible = visible;
      this.owner = owner;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      if (visible) {
         DelegatingEventTracker tracker = owner.eventTracker;
         boolean savingTwiceFaster = state.isSavingTwiceFaster;
         // For example, visible true with isSavingTwiceFaster false gives
         // ComponentClickEvent("inactive", "view"), and with it true gives ("active", "view").
         tracker.delegate.track(new ComponentClickEvent(savingTwiceFaster ? "active" : "inactive", "view"));
      } else {
         DelegatingEventTracker tracker = owner.eventTracker;
         tracker.delegate.track(new ComponentActionEvent("pause", "view"));
      }

      return Unit.INSTANCE;
   }
}
