/*
 * invoke supplies the Composer it receives and calls FillBarKt.FractionBar with the stored fields
 * in declaration order. changedFlags is ORed with 1 and passed through updateChangedFlags, and the
 * boxed changed value from the caller is unboxed and ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Brush;

/**
 * Repeats FractionBar with two floats, a modifier and two Brush values captured at
 * construction.
 */
public final class ColorPairForwardLambda implements Function2 {
    public final float elevation;
    public final Modifier modifier;
    public final Brush lightColors;
    public final Brush darkColors;
    public final float width;
    public final int changedFlags;

    public ColorPairForwardLambda(float elevation, Modifier modifier, Brush lightColors, Brush darkColors, float width, int changedFlags) {
        this.elevation = elevation;
        this.modifier = modifier;
        this.lightColors = lightColors;
        this.darkColors = darkColors;
        this.width = width;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // The last argument is the constant 0 whatever the caller holds, since no second flag word
        // is captured; changedFlags 2 arrives as updateChangedFlags(3).
        FillBarKt.FractionBar(elevation, modifier, lightColors, darkColors, width, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
