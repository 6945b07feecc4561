/*
 * Replays drawAffixedCount with all stored values on the Composer passed to invoke. Two masks are
 * kept: flags serves as the primary changed mask and gets its lowest bit set before
 * updateChangedFlags, while extraFlags is passed through unchanged as the last argument.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final String text;
    public final String hint;
    public final TextStyle textStyle;
    /**
     * Holds a Color value, passed to drawAffixedCount right after textStyle and before enabled.
     */
    public final Color keyboard;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public TextFieldLambda(Modifier modifier, int index, String text, String hint, TextStyle textStyle, Color keyboard, boolean enabled, int flags, int extraFlags) {
        this.modifier = modifier;
        this.index = index;
        this.text = text;
        this.hint = hint;
        this.textStyle = textStyle;
        this.keyboard = keyboard;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only flags is modified here, e.g. stored flags of 0 become 1 before updateChangedFlags.
        ButtonFormatter.drawAffixedCount(this.modifier, this.index, this.text, this.hint, this.textStyle, this.keyboard, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
