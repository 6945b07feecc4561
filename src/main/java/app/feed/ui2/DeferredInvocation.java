/*
 * Defers one of three calls until invoked. Kinds 0 and 1 pass argument to receiver as a Function1,
 * cast to ScreenAction or CommunicationConsentCategoryViewData respectively. Any other kind
 * records a GoalReachedBannerViewEvent on a view model's tracker. Every branch returns Unit.
 */
package app.feed.ui2;

import action.ScreenAction;
import app.events4.GoalReachedBannerViewEvent;
import app.loyalty.stamps.DelegatingEventTracker;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.ui.state.CelebrationState;
import notifications.settings.CommunicationConsentCategoryViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvocation implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DeferredInvocation(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.receiver).invoke((ScreenAction) this.argument);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.receiver).invoke((CommunicationConsentCategoryViewData) this.argument);
                return Unit.INSTANCE;
            default:
                // In this branch receiver must be a DorviRelOverviewViewModel and argument a
                // CelebrationState.Completed. Other types throw ClassCastException.
                DelegatingEventTracker purchasePageScreenEvent = ((DorviRelOverviewViewModel) this.receiver).purchase$delegate;
                int revision = ((CelebrationState.Completed) this.argument).target;
                // getClass() throws NullPointerException when the delegate is null, so nothing is
                // tracked in that case.
                purchasePageScreenEvent.getClass();
                GoalReachedBannerViewEvent event = new GoalReachedBannerViewEvent(revision);
                // The event carries the Completed state's target value. For example, target 3
                // builds GoalReachedBannerViewEvent(3).
                purchasePageScreenEvent.tracker.track(event);
                return Unit.INSTANCE;
        }
    }
}
