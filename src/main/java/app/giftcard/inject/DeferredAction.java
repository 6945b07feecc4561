/*
 * Zero-argument action whose behaviour depends on actionId, with the target cast to the type each
 * branch needs. The branches send a form action, run a wrapped Function0, dismiss dialogs, create
 * a b_2 from an application, or clear a search confirmation flag and track an event. Each branch
 * except 3 returns Unit.INSTANCE. Branch 3 returns the new object, so callers of that id get a
 * value instead.
 */
package app.giftcard.inject;

import app.analytics4.CompositeSearchAnalytics;
import checkout.orderoverview.faq.FaqDialogFragment;
import app.giftcard.GiftCardFormAction;
import app.injection.FlutterEngineController;
import app.productsearch3.ProductSearchViewModel;
import app.searchevents.ConfirmClearRecentSearchQueriesButtonClickEvent;
import app.ui.confirm.ConfirmDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final Object target;
    public final int actionId;

    public DeferredAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            // Sends the ActivateCard singleton through the view model's actions field.
            case 0:
                ((GiftCardFormViewModel) target).actions.send(GiftCardFormAction.ActivateCard.INSTANCE);
                return Unit.INSTANCE;
            // Runs the wrapped function and discards its result.
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 2:
                ((ConfirmDialogFragment) target).dismiss();
                return Unit.INSTANCE;
            case 3:
                // Passes the controller's application and null to the constructor; the new
                // instance is the return value.
                return new io.flutter.embedding.engine.b_2(((FlutterEngineController) target).application, null);
            case 4:
                {
                    // The confirmation flag is cleared first, then a click event built with false
                    // is sent through the analytics tracker.
                    ProductSearchViewModel viewModel = (ProductSearchViewModel) target;
                    viewModel.clearConfirmationVisible.setValue(Boolean.FALSE);
                    CompositeSearchAnalytics analytics = viewModel.analytics;
                    ConfirmClearRecentSearchQueriesButtonClickEvent event = new ConfirmClearRecentSearchQueriesButtonClickEvent(false);
                    analytics.tracker.track(event);
                    return Unit.INSTANCE;
                }
            // Any id outside 0 to 4 lands here, so it needs a FaqDialogFragment target or the cast
            // throws ClassCastException.
            default:
                ((FaqDialogFragment) target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
