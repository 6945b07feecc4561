/*
 * Keeps an enabled flag, one action, a modifier and a changed mask so that
 * ContinueButtonScreenKt.ContinueButtonScreen can be run again with a fresh Composer. The incoming
 * Integer is only checked for null with getClass.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ChipInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 action;
    public final Modifier modifier;
    public final int changed;

    /**
     * The changed mask comes first, then the modifier, action and enabled flag;
     * ContinueButtonScreen takes them in the reverse order.
     */
    public ChipInvoker(int changed, Modifier modifier, Function0 action, boolean enabled) {
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 of changed is set before RecomposeScopeImplKt.updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The last argument is a defaults value of 0, and the stored changed mask with bit 0 set
        // supplies the flags.
        ContinueButtonScreenKt.ContinueButtonScreen(this.enabled, this.action, this.modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
