/*
 * Recompose-scope lambda for ButtonsKt.TypedButton. It keeps every argument of the first call, so
 * that when Compose re-runs this scope it can repeat the call with the same variant, click
 * handler, modifier, flags, shape, colours and content. No argument changes between runs except
 * the changed word, which gets the force bit.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonTypeRecomposeScope implements Function2 {
    public final Color backgroundColor;
    public final int changed;
    public final Function3 content;
    public final Color contentColor;
    /**
     * Passed to TypedButton as its last argument without change, unlike changed, which is
     * re-flagged on every call.
     */
    public final int defaultFlags;
    public final boolean enabled;
    public final CornerBasedShape icon;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean loading;
    public final ButtonVariant variant;

    /**
     * The constructor stores its parameters in the same order TypedButton takes them, ending with
     * the two ints, so invoke can pass them straight through.
     */
    public ButtonTypeRecomposeScope(ButtonVariant buttonVariant, Function0 function0, Modifier modifier, boolean z, boolean z2, CornerBasedShape painter, Color colorValue, Color colorValue2, Function3 composableFunction3, int i, int i2) {
        this.variant = buttonVariant;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.loading = z2;
        this.icon = painter;
        this.backgroundColor = colorValue;
        this.contentColor = colorValue2;
        this.content = composableFunction3;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is only unboxed and not used. The stored changed word, with bit 1
        // ORed in and run through updateChangedFlags, is what TypedButton receives.
        ButtonsKt.TypedButton(this.variant, this.onClick, this.modifier, this.enabled, this.loading, this.icon, this.backgroundColor, this.contentColor, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
