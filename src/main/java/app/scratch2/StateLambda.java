/*
 * Replays CountLabel with a stored Modifier, index and TextStyle on the Composer supplied to
 * invoke. The Integer argument is only type-checked, and the stored changed mask gets its lowest
 * bit set before updateChangedFlags.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final TextStyle style;
    public final int changed;

    public StateLambda(Modifier modifier, int index, TextStyle style, int changed) {
        this.modifier = modifier;
        this.index = index;
        this.style = style;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // index is passed as stored, with no range check here.
        CountBoxKt.CountLabel(this.modifier, this.index, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
