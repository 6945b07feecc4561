/*
 * Replays ClickableIconButtonKt.ClickableIconButton with a captured checked state, Function0
 * callback, enabled flag and Modifier, using the Composer passed to invoke. The Integer argument
 * is unboxed and otherwise ignored.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final Function0 onCheckedChange;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * checked and enabled are both boolean, so swapping them compiles without error.
     */
    public ToggleLambda(boolean checked, Function0 onCheckedChange, boolean enabled, Modifier modifier, int changedFlags, int extraFlags) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Bit 0 goes on changedFlags before RecomposeScopeImplKt.updateChangedFlags; extraFlags is passed raw.
        int b = this.changedFlags | 1;


        // Example: changedFlags 0 and extraFlags 0 arrive as updateChangedFlags(1) and 0.
        ClickableIconButtonKt.ClickableIconButton(this.checked, this.onCheckedChange, this.enabled, this.modifier, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), this.extraFlags);

        return Unit.INSTANCE;
    }
}
