/*
 * Runs one of two callbacks chosen by caseIndex. Case 0 passes the payload as a String to the
 * owner Function1. Any other index sends the sort-option bottom sheet action to the owner view
 * model and then turns off focus on the payload FocusController.
 */
package app.gifting.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import checkout.CheckoutViewModel;
import focus.FocusController;
import app.brand.ProductBrandViewModel;
import filter.BottomSheetState;

public final class CallbackDispatchThunk implements Function0 {
    public final int caseIndex;
    public final Object owner;
    public final Object payload;

    public CallbackDispatchThunk(int caseIndex, Object obj, Object payloadObj) {
        this.caseIndex = caseIndex;
        this.owner = obj;
        this.payload = payloadObj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((Function1) this.owner).invoke((String) this.payload);
                return Unit.INSTANCE;
            default:
                CheckoutViewModel viewModel = (ProductBrandViewModel) this.owner;
                // getClass() throws NullPointerException on a null owner, so a missing view model
                // fails before any action is sent.
                viewModel.getClass();
                viewModel.submitAction(BottomSheetState.SortOptionBottomSheet.INSTANCE);
                ((FocusController) this.payload).setFocusable(false);
                return Unit.INSTANCE;
        }
    }
}
