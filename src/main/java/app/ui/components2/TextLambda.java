/*
 * Replays showSubtitle with a stored text when invoked with a Composer. The second invoke argument
 * is ignored, and the stored flags, with the lowest bit set, pass through updateChangedFlags
 * first.
 */
package app.ui.components2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final int flags;

    public TextLambda(String text, int flags) {
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SubtitleKt.showSubtitle(text, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
