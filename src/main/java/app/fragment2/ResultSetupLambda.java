/*
 * Replays orderMenuScreen with the captured view model and the result and close callbacks. invoke
 * takes a Composer and a Number, ignores the number's value, passes flags | 1 through
 * updateChangedFlags as the changed mask, and returns Unit.
 */
package app.fragment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultSetupLambda implements Function2 {
    public final GarleTroOrderMenuViewModel state;
    public final Function1 onResult;
    public final Function0 onClose;
    public final int flags;

    public ResultSetupLambda(GarleTroOrderMenuViewModel garleTroOrderMenuViewModel, Function1 function1, Function0 function0, int i) {
        this.state = garleTroOrderMenuViewModel;
        this.onResult = function1;
        this.onClose = function0;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Because the lowest bit is set, a captured flags of 0 reaches updateChangedFlags as 1.
        GarleTroOrderMenuKt.orderMenuScreen(this.state, this.onResult, this.onClose, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
