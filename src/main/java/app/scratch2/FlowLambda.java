/*
 * Replays ScratchCard with a stored InfoCardViewData, click callback and Modifier against the
 * Composer given to invoke. Two masks are kept: changed gets its lowest bit set and goes through
 * updateChangedFlags, while changedExtra is passed on exactly as stored.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.scratching.InfoCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlowLambda implements Function2 {
    public final InfoCardViewData source;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changedExtra;

    public FlowLambda(InfoCardViewData source, Function0 onClick, Modifier modifier, int changed, int changedExtra) {
        this.source = source;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        ScratchCardScreen.ScratchCard(this.source, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedExtra);
        return Unit.INSTANCE;
    }
}
