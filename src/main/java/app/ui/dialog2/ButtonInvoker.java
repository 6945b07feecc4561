/*
 * Keeps an enabled flag, two actions, a modifier and a changed mask so that
 * ChooseSlotScreenKt.ChooseSlotScreen can be run again with a fresh Composer. The incoming Integer
 * is only checked for null with getClass.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ButtonInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 primary;
    public final Function0 secondary;
    public final Modifier modifier;
    public final int changed;

    public ButtonInvoker(int changed, Modifier modifier, Function0 primary, Function0 secondary, boolean enabled) {
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 of changed is set before updateChangedFlags; for example 0 becomes 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // secondary is passed before primary, the opposite of the constructor order, and the last
        // argument is a defaults value of 0.
        ChooseSlotScreenKt.ChooseSlotScreen(this.enabled, this.secondary, this.primary, this.modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
