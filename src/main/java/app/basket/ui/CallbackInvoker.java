/*
 * Binds one view-data object to a one-argument callback as a no-argument action that passes the
 * object on and returns Unit. The selector given at construction picks the expected type: 0 for
 * LargeProductCardViewData, 1 for DefaultFilterGroupViewData, and any other value for
 * RecipeModelViewData.
 */
package app.basket.ui;

import app.model.basket.LargeProductCardViewData;
import filter.DefaultFilterGroupViewData;

import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 $callback;
    public final /* synthetic */ Object $group;

    public CallbackInvoker(int i, Object obj, Function1 function1) {
        this.$r8$classId = i;
        this.$callback = function1;
        this.$group = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The cast throws ClassCastException if the stored object does not match the type
                // this selector expects.
                this.$callback.invoke((LargeProductCardViewData) this.$group);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke((DefaultFilterGroupViewData) this.$group);
                return Unit.INSTANCE;
            // Only this branch tolerates a null callback; cases 0 and 1 call it without a check.
            default:
                Function1 function1 = this.$callback;
                if (function1 != null) {
                    function1.invoke((RecipeModelViewData) this.$group);
                }
                return Unit.INSTANCE;
        }
    }
}
