/*
 * invoke adds the Composer it receives and calls CheckboxItemKt.CheckboxItem with the stored
 * modifier, boolean and Function0; onChange is forwarded, never called here.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Repeats CheckboxItem with the captured modifier, checked state and change callback.
 */
public final class ToggleForwardLambda implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final Function0 onChange;
    public final int changedFlags;
    public final int defaultFlags;

    public ToggleForwardLambda(Modifier modifier, boolean checked, Function0 onChange, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.checked = checked;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        // The boxed changed value is discarded; a stored changedFlags of 2 is sent as
        // updateChangedFlags(3), and defaultFlags goes through unchanged.
        num.intValue();
        CheckboxItemKt.CheckboxItem(modifier, checked, onChange, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
