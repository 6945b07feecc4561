/*
 * Zero-argument action: mode 0 confirms through the GarleTroBottomSheet's view model with
 * ConfirmBy.SelectSlotButton and returns Unit, and any other mode returns the result of D5.k_2.d
 * for the captured Context.
 */
package garletro.selector;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectSlotAction implements Function0 {
    public final Object $selectSlotContent;
    public final int $switching;

    public SelectSlotAction(Object obj, int i) {
        this.$switching = i;
        this.$selectSlotContent = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.$switching) {
            case 0:
                ((GarleTroBottomSheet) this.$selectSlotContent).getViewModel().onConfirm(ConfirmBy.SelectSlotButton);
                unit = Unit.INSTANCE;
                return unit;
            default:
                return D5.k_2.d((Context) this.$selectSlotContent);
        }
    }
}
