/*
 * Recompose-scope lambda that repeats the StyledBoxes.renderTintedSurface call with the captured
 * modifier, raw colour, alpha and corner radius when Compose re-runs this scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;

public final class StyledBoxesRecomposeScope implements Function2 {
    public final float alpha;
    /**
     * Raw long colour value, passed on without being wrapped in a Color.
     */
    public final long color;
    public final int changed;
    public final int defaultFlags;
    public final Modifier modifier;
    /**
     * Held as a Dp object rather than a raw float.
     */
    public final Dp radius;

    public StyledBoxesRecomposeScope(Modifier modifier, long j2, float f, Dp dpValue, int i, int i2) {
        this.modifier = modifier;
        this.color = j2;
        this.alpha = f;
        this.radius = dpValue;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // defaultFlags is passed through unchanged; only changed gets the force bit.
        StyledBoxes.renderTintedSurface(this.modifier, this.color, this.alpha, this.radius, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
