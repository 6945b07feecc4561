/*
 * Runs one of several small actions chosen by an integer kind on a target object. Kind 0 refreshes
 * checkout data and kind 1 tests font scale. Kind 2 refreshes card issuers, and any other kind
 * decides whether a feedback prompt should show. Results are Unit, a Boolean or a FeedbackAction,
 * so callers must know which kind they built.
 */
package checkout.completeorder;

import android.content.res.Configuration;

import app.hilt.fragments2.CardIssuersSelectionFragment;
import app.io.DurationUtil;
import app.feedback3.FeedbackPrompt;
import app.prompt.PromptStore;
import app.promotion2.FeedbackAction;
import app.util.flow.FlowExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared body of several lambdas; kind selects which one runs.
public final class PromoActionSupplier implements Function0 {
    /**
     * Kinds 0, 1 and 2 have their own branches; any other value falls to the feedback-prompt
     * branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind, for example a Configuration for kind 1, or the cast
     * throws.
     */
    public final Object target;

    public PromoActionSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts true and is cleared only by the negative-response check at the end.
        boolean z = true;
        switch (this.kind) {
            case 0:
                PromoListener promoListener = (PromoListener) this.target;
                CompleteOrderViewModel completeOrderViewModel = (CompleteOrderViewModel) promoListener.viewModelDelegate.getValue();
                // Fires the refresh flow of the view model's latest-checkout fetcher.
                FlowExtensionsKt.trigger(completeOrderViewModel.latestCheckoutFetcher.refreshFlow);
                return Unit.INSTANCE;
            case 1:
                // Strictly greater than 1.2, so a font scale of 1.3 gives true and exactly 1.2
                // gives false.
                return Boolean.valueOf(((Configuration) this.target).fontScale > 1.2f);
            case 2:
                CardIssuersSelectionFragment cardIssuersSelectionFragment = (CardIssuersSelectionFragment) this.target;
                CardIssuersSelectionFragment.Companion companion = CardIssuersSelectionFragment.Companion;
                cardIssuersSelectionFragment.getViewModel().refresh();
                return Unit.INSTANCE;
            default:
                FeedbackPrompt feedbackPrompt = (FeedbackPrompt) this.target;
                // The prompt stays hidden once answered, or until more than 10 sessions are
                // stored. A missing key counts as 0, so 10 sessions hides it and 11 continues.
                if (feedbackPrompt.answered || feedbackPrompt.appSessionPrefs.preferences.getInt("session_count", 0) <= 10) {
                    return FeedbackAction.HIDDEN;
                }
                long millis = feedbackPrompt.clock.millis();
                PromptStore promptStore = feedbackPrompt.feedbackDataSource;
                // Needs fewer than 2 dismissals, and now must be at or after the time daysToMillis
                // derives from 3 and the last dismissal millis.
                if (!(promptStore.getDismissedCount() < 2 && millis >= DurationUtil.daysToMillis(3, promptStore.getDismissedMillis()))) {
                    return FeedbackAction.HIDDEN;
                }
                // A similar gate on positive responses uses a limit of 2 and a day count of 6.
                if (!(promptStore.getRespondedPositiveCount() < 2 && millis >= DurationUtil.daysToMillis(6, promptStore.getRespondedPositiveMillis()))) {
                    return FeedbackAction.HIDDEN;
                }
                // Before the time derived from 3 days and the last negative response, the result
                // becomes HIDDEN.
                if (millis < DurationUtil.daysToMillis(3, promptStore.getRespondedNegativeMillis())) {
                    z = false;
                }
                return z ? FeedbackAction.NOT_RESPONDED : FeedbackAction.HIDDEN;
        }
    }
}
