/*
 * Re-runs RetryButtonKt.ErrorMessage with a captured UiText and int, supplying the Composer given
 * to invoke. Only one flag word is passed after the Composer: changedFlags with its lowest bit
 * set, through updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.label.text.UiText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagForwardLambda implements Function2 {
    public final UiText content;
    /**
     * Forwarded as ErrorMessage's second argument, before the Composer.
     */
    public final int flags;
    public final int changedFlags;

    public FlagForwardLambda(UiText content, int flags, int changedFlags) {
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        RetryButtonKt.ErrorMessage(content, flags, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
