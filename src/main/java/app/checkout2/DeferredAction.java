/*
 * Runs one of two deferred actions chosen by kind. Kind 0 invokes target, a Function1, with
 * argument as a MissingBonusProductListItem. Any other kind switches the ProductBrandViewModel in
 * target to the filter-overview bottom sheet and then calls n(false) on the FocusManager in
 * argument.
 */
package app.checkout2;

import app.brand.ProductBrandViewModel;
import filter.BottomSheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import list.item.MissingBonusProductListItem;
import androidx.compose.ui.focus.FocusManager;

public final class DeferredAction implements Function0 {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((Function1) target).invoke((MissingBonusProductListItem) argument);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0, such as 1 or -1, reaches this branch, so target and
                    // argument must then be a ProductBrandViewModel and a FocusManager.
                    ProductBrandViewModel viewModel = (ProductBrandViewModel) target;
                    viewModel.setBottomSheetState(BottomSheetState.FilterOverViewBottomSheet.INSTANCE);
                    ((FocusManager) argument).n(false);
                    return Unit.INSTANCE;
                }
        }
    }
}
