/*
 * Keeps the arguments of an ImageBoxKt.drawImage call, a modifier, a Function0, two floats and a
 * long, and repeats that call when invoked with a Composer. Only one flag word is captured; it is
 * ORed with 1 and passed through updateChangedFlags, and no second flag word follows it.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatParamForwardLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 content;
    public final float width;
    public final float height;
    public final long color;
    public final int changedFlags;

    public FloatParamForwardLambda(Modifier modifier, Function0 content, float width, float height, long color, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
        this.width = width;
        this.height = height;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // The caller's changed value is ignored; a stored changedFlags of 0 reaches
        // updateChangedFlags as 1.
        ImageBoxKt.drawImage(modifier, content, width, height, color, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
