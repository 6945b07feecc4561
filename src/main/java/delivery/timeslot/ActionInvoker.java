/*
 * Groups several deferred Function0 actions in one class: the id picks the action and the target
 * is cast to match. Ids 0 and 1 return a value to the caller, either a new MutableStateFlow seeded
 * with the current time slot or the result of the feature flag repository's get. Every other id
 * loads the first store search page and returns Unit.
 */
package delivery.timeslot;

import deeplink.StartupViewModel;

import store.detail.StoreSearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;

public final class ActionInvoker implements Function0 {
    public final int id;
    public final Object target;

    public ActionInvoker(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    // The id selects which action runs on the target.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                return StateFlowKt.MutableStateFlow(((OrderTimeSlotProvider) target).getCurrentTimeSlot());
            case 1:
                return ((StartupViewModel) target).featureFlagRepository.get();
            default:
                ((StoreSearchViewModel) target).loadInitialPage();
                return Unit.INSTANCE;
        }
    }
}
