package app.orders.state;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.V_2;

import app.mylist.view.CustomerServiceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Selects one of two unrelated lazy computations by kind; target must be the type that kind's
 * branch casts to, or invoke throws ClassCastException.
 */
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
                Q_2 statusData = new V_2<>();
                RegionSelectorViewModel regionSelectorViewModel = (RegionSelectorViewModel) obj;
                Member member = regionSelectorViewModel.getMemberUseCase.getMember();
                // Anonymous members are split by hasShoppingList, though the true branch yields
                // ANONYMOUS_WITHOUT_SHOPPING_LIST. Known members with no known order give
                // KNOWN_WITHOUT_ORDER, and a reopened order takes precedence over
                // KNOWN_WITH_ORDER.
                OrderStatus orderStatus = member.isAnonymous ? regionSelectorViewModel.linesEditor.hasShoppingList() ? OrderStatus.ANONYMOUS_WITHOUT_SHOPPING_LIST : OrderStatus.ANONYMOUS_WITH_SHOPPING_LIST : !regionSelectorViewModel.isOrderModeUseCase.orderMode.isKnownOrder() ? OrderStatus.KNOWN_WITHOUT_ORDER : regionSelectorViewModel.orderModeHelper.isReopened() ? OrderStatus.KNOWN_WITH_REOPENED_ORDER : OrderStatus.KNOWN_WITH_ORDER;
                statusData.m(orderStatus);
                return statusData;
            default:
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                CustomerServiceFragment customerServiceFragment = (CustomerServiceFragment) obj;
                // Acting on the fragment manager after state is saved, or when the fragment is
                // detached, would throw, so the call is skipped in those cases.
                if (customerServiceFragment.isAdded() && !customerServiceFragment.isStateSaved()) {
                    customerServiceFragment.getParentFragmentManager().T();
                }
                return Unit.INSTANCE;
        }
    }
}
