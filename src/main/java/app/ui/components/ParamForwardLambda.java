/*
 * Repeats a RetryButtonKt.RetryButton call with the captured modifier, two callbacks, a
 * CornerBasedShape, a CampaignInfo, an enabled flag and an int, supplying the Composer passed to
 * invoke. The callbacks are forwarded, not run here. Of the three int fields, flags is an ordinary
 * argument, changedFlags gets its lowest bit set and passes through updateChangedFlags, and
 * defaultFlags goes last unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.shape.CornerBasedShape;

public final class ParamForwardLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function0 onSecondary;
    public final CornerBasedShape style;
    public final CampaignInfo state;
    public final boolean enabled;
    /**
     * A plain argument placed just before the Composer, unlike the two flag words after it.
     */
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;

    public ParamForwardLambda(Modifier modifier, Function0 onAction, Function0 onSecondary, CornerBasedShape style, CampaignInfo state, boolean enabled, int flags, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
        this.style = style;
        this.state = state;
        this.enabled = enabled;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        RetryButtonKt.RetryButton(modifier, onAction, onSecondary, style, state, enabled, flags, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
