/*
 * Binds a view-data object to a one-argument callback as a no-argument action that returns Unit.
 * Selector 0 passes the stored LargeProductCardViewData itself. Any other selector reads the id
 * from a RecipeModelViewData and passes that instead, skipping the call when the callback is null.
 */
package app.basket.ui;

import app.model.basket.LargeProductCardViewData;

import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionalCallbackInvoker implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 $callback;
    public final /* synthetic */ Object $state;

    public OptionalCallbackInvoker(int i, Object obj, Function1 function1) {
        this.$r8$classId = i;
        this.$callback = function1;
        this.$state = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // There is no null guard here, so a null callback throws NullPointerException.
                this.$callback.invoke((LargeProductCardViewData) this.$state);
                return Unit.INSTANCE;
            default:
                // The state is cast only after the null check, so a null callback also leaves a
                // wrongly typed state unchecked.
                Function1 function1 = this.$callback;
                if (function1 != null) {
                    // The recipe's id is boxed, so the callback receives the id rather than the
                    // model.
                    function1.invoke(Long.valueOf(((RecipeModelViewData) this.$state).getId()));
                }
                return Unit.INSTANCE;
        }
    }
}
