package app.scratch2;

import runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.ui.Modifier;
import text.TextStyle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for CountLabel. It replays the captured modifier, index and style with
 * changed adjusted by updateChangedFlags.
 */
public final class StateLambda implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final TextStyle2 style;
    public final int changed;

    public StateLambda(Modifier modifier, int index, TextStyle2 style, int changed) {
        this.modifier = modifier;
        this.index = index;
        this.style = style;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        CountBoxKt.CountLabel(this.modifier, this.index, this.style, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
