/*
 * Recompose-scope lambda for ButtonsKt.CoreButton. It holds all fifteen constructor arguments,
 * including two colours as raw long values, an optional border Color, a shape, elevation, loading
 * and shadow flags and the content lambda. On each re-run it repeats the call with the same values
 * and adjusted flag words.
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

public final class CoreButtonRecomposeScope implements Function2 {
    /**
     * backgroundColor and contentColor are raw long colour values, while borderColor is kept as a
     * Color object.
     */
    public final long backgroundColor;
    public final float elevation;
    /**
     * Passed to CoreButton last, without change.
     */
    public final int extraFlags;
    public final Function3 content;
    public final long contentColor;
    /**
     * Passed to CoreButton as a second flag word run through updateChangedFlags, but without the
     * force bit that changed gets.
     */
    public final int defaultFlags;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean loading;
    public final int changed;
    public final Color borderColor;
    public final CornerBasedShape icon;
    public final boolean iconVisible;
    public final boolean shadow;

    public CoreButtonRecomposeScope(Function0 function0, Modifier modifier, boolean z, long j2, Color colorValue, long j3, CornerBasedShape painter, boolean z2, float f, boolean z3, boolean z4, Function3 composableFunction3, int i, int i2, int i3) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.backgroundColor = j2;
        this.borderColor = colorValue;
        this.contentColor = j3;
        this.icon = painter;
        this.iconVisible = z2;
        this.elevation = f;
        this.loading = z3;
        this.shadow = z4;
        this.content = composableFunction3;
        this.changed = i;
        this.defaultFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Three flag words go out in this order: changed with bit 1 ORed in and normalised,
        // defaultFlags normalised only, and extraFlags as stored.
        ButtonsKt.CoreButton(this.onClick, this.modifier, this.enabled, this.backgroundColor, this.borderColor, this.contentColor, this.icon, this.iconVisible, this.elevation, this.loading, this.shadow, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
