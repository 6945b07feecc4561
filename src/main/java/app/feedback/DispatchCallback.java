/*
 * One callback whose kind picks among three actions on a target stored as Object. Kind 0 runs a
 * Function0. Kind 1 tracks an ActivatePremiumScreen event and sends ActivatePremiumEvent through a
 * PremiumPromoFragment's view model. Any other kind asks whether a LazyListState has a peeking
 * header item. The target's type must match the kind, or the cast throws ClassCastException.
 */
package app.feedback;

import app.premium.promo.PremiumPromoFragment;
import app.premium.promo.PremiumPromoViewModel;
import app.promo.screens.ActivatePremiumScreen;
import app.compose.internal.PeekingHeaderLazyVerticalGridKt;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchCallback implements Function0 {
    public final Object target;
    public final int kind;

    public DispatchCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final LazyListState lazyListState = (LazyListState) this.target;
                // Unlike the other kinds, this returns the helper's result instead of Unit.
                return PeekingHeaderLazyVerticalGridKt.hasPeekingHeaderItem(lazyListState);
            }
            case 1: {
                final PremiumPromoFragment premiumPromoFragment = (PremiumPromoFragment) this.target;
                // The delegate yields the fragment's view model, which the cast expects to be a
                // PremiumPromoViewModel.
                final PremiumPromoViewModel premiumPromoViewModel = (PremiumPromoViewModel) premiumPromoFragment.viewModelDelegate.getValue();
                final ActivatePremiumScreen screen = new ActivatePremiumScreen(premiumPromoViewModel.analyticsManager.parentScreen);
                premiumPromoViewModel.analyticsManager.eventTracker.track(screen);
                premiumPromoViewModel.eventsChannel.send(PremiumPromoViewModel.PromoEvent.ActivatePremiumEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                final Function0 function0 = (Function0) this.target;
                function0.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
