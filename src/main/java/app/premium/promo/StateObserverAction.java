/*
 * On invoke, fetches the fragment's PremiumPromoViewModel, tracks a MoreInfoPremiumScreen event
 * under the stored parent screen, then sends a PremiumStatusEvent carrying isPremium to the events
 * channel.
 */
package app.premium.promo;

import app.promo.screens.MoreInfoPremiumScreen;
import app.promo.screens.ScreenContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateObserverAction implements Function0 {
    public final PremiumPromoFragment owner;

    public StateObserverAction(PremiumPromoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        PremiumPromoViewModel viewModel = (PremiumPromoViewModel) this.owner.viewModelDelegate.getValue();
        ScreenContext screenContext = viewModel.analyticsManager;
        screenContext.eventTracker.track(new MoreInfoPremiumScreen(screenContext.parentScreen));
        viewModel.eventsChannel.send(new PremiumPromoViewModel.PromoEvent.PremiumStatusEvent(viewModel.isPremium));
        return Unit.INSTANCE;
    }
}
