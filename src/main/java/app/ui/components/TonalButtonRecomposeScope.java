/*
 * Recompose-scope lambda that repeats the ButtonsKt.TonalButton call with the captured click
 * handler, modifier, enabled flag, shape, colours, elevation and content when Compose re-runs this
 * scope.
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

public final class TonalButtonRecomposeScope implements Function2 {
    /**
     * A Color object, unlike contentColor, which is kept as a raw long value.
     */
    public final Color colorValue;
    public final int changed;
    public final Function3 content;
    public final long contentColor;
    public final int defaultFlags;
    public final boolean enabled;
    public final float elevation;
    public final CornerBasedShape icon;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * The stored order matches TonalButton's parameter order exactly, ending with the two flag
     * ints, so invoke passes the values straight through.
     */
    public TonalButtonRecomposeScope(Function0 function0, Modifier modifier, boolean z, CornerBasedShape painter, Color colorValue, long j2, float f, Function3 composableFunction3, int i, int i2) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.icon = painter;
        this.colorValue = colorValue;
        this.contentColor = j2;
        this.elevation = f;
        this.content = composableFunction3;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer Compose passes in is only unboxed; changed gets bit 1 and normalisation, and
        // defaultFlags is passed unchanged.
        ButtonsKt.TonalButton(this.onClick, this.modifier, this.enabled, this.icon, this.colorValue, this.contentColor, this.elevation, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
