/*
 * invoke passes the Composer it receives to TextFieldKt.ClearButton together with the stored
 * fields, and unboxes but ignores the changed Integer from its caller. Only one flag word is kept;
 * its lowest bit is set before updateChangedFlags, so 6 is sent as updateChangedFlags(7).
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Repeats ClearButton with two booleans, a text and a click callback.
 */
public final class LabelActionLambda implements Function2 {
    public final boolean enabled;
    public final String text;
    public final boolean selected;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Parameter order matches ClearButton's: enabled, text, selected, then onClick; the two
     * booleans are easy to swap unnoticed.
     */
    public LabelActionLambda(boolean enabled, String text, boolean selected, Function0 onClick, int changedFlags) {
        this.enabled = enabled;
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        TextFieldKt.ClearButton(enabled, text, selected, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
