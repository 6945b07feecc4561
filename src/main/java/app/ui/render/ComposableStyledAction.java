/*
 * Restarts QuantityStepper with seven captured arguments: a modifier, an int, three booleans and
 * two callbacks. Alongside them go the composer it is given and two int flag values. Only one of
 * the flag values is transformed before the call.
 */
package app.ui.render;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableStyledAction implements Function2 {
    public final Modifier modifier;
    public final int variant;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean checked;
    public final int flags;
    public final int changed;

    /**
     * The last two ints are flags, which goes through updateChangedFlags, and changed, which is
     * forwarded raw; keep this order when constructing.
     */
    public ComposableStyledAction(Modifier modifier, int i, boolean z, boolean z2, Function0 function0, Function0 function02, boolean z3, int i2, int i3) {
        this.modifier = modifier;
        this.variant = i;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.checked = z3;
        this.flags = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on so the stepper recomposes on this restart.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The composer follows checked, and changed stays the final argument after the derived
        // flags.
        QuantityStepperKt.QuantityStepper(modifier, variant, enabled, selected, onClick, onLongClick, checked, composer, changedInstance, this.changed);
        return Unit.INSTANCE;
    }
}
