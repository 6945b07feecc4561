/*
 * Holds an OrderMenuItemViewData, its action callback and a changed mask. On invoke with a
 * Composer it calls GarleTroOrderMenuKt.menuItem with them, passing flags with its lowest bit set
 * through updateChangedFlags; the int argument is only read as a Number.
 */
package app.fragment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionSetupLambda implements Function2 {
    public final OrderMenuItemViewData owner;
    public final Function0 onAction;
    public final int flags;

    public ActionSetupLambda(OrderMenuItemViewData menuItem, Function0 onAction, int flags) {
        this.owner = menuItem;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        GarleTroOrderMenuKt.menuItem(this.owner, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
