/*
 * Produces a value chosen by kind, with the target cast to the type that branch expects. Kind 0
 * computes the current OrderState from a RegionSelectorViewModel and wraps it in LiveData. Every
 * other kind pops the back stack of a CustomerServiceFragment and returns Unit. A kind paired with
 * the wrong target type throws ClassCastException only when invoke runs.
 */
package app.orders.state;

import androidx.lifecycle.MutableLiveData;

import app.model3.Member2;
import app.mylist.view.CustomerServiceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderStatusSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public OrderStatusSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Each call creates a new LiveData seeded once with setValue, which must run on
                // the main thread. Observers see the state as it was at this call, not later
                // changes.
                MutableLiveData<OrderState> statusData = new MutableLiveData<>();
                RegionSelectorViewModel regionSelectorViewModel = (RegionSelectorViewModel) obj;
                Member2 member = regionSelectorViewModel.getGetMemberUseCase().getMemberState();
                // Anonymous members are split by whether their active list is empty. Known members
                // outside order mode give
                // KNOWN_WITHOUT_ORDER, and a reopened order takes precedence over
                // KNOWN_WITH_ORDER.
                OrderState orderStatus = member.isAnonymous() ? regionSelectorViewModel.getLinesEditor().isEmpty() ? OrderState.ANONYMOUS_WITHOUT_SHOPPING_LIST : OrderState.ANONYMOUS_WITH_SHOPPING_LIST : !regionSelectorViewModel.isOrderModeUseCase().isOrderMode() ? OrderState.KNOWN_WITHOUT_ORDER : regionSelectorViewModel.getOrderModeHelper().isReopened() ? OrderState.KNOWN_WITH_REOPENED_ORDER : OrderState.KNOWN_WITH_ORDER;
                statusData.setValue(orderStatus);
                return statusData;
            default:
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                CustomerServiceFragment customerServiceFragment = (CustomerServiceFragment) obj;
                // The pop is skipped while the fragment is detached or after its state is saved.
                // FragmentManager rejects back-stack changes after state saving with
                // IllegalStateException.
                if (customerServiceFragment.isAdded() && !customerServiceFragment.isStateSaved()) {
                    customerServiceFragment.getParentFragmentManager().popBackStack();
                }
                return Unit.INSTANCE;
        }
    }
}
