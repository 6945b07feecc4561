/*
 * Captures the arguments of one DialogComposablesKt.showStatusMessage call so it can be run again
 * with a new Composer. invoke casts its first argument to Composer and passes back the stored
 * enabled flag, click callback and owner.
 */
package app.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import webflow3.ScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanSectionLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final ScreenContent owner;
    public final int changedBits;

    public BooleanSectionLambda(final boolean enabled, final Function0 onClick, final ScreenContent owner, final int changedBits) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.owner = owner;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Bit 0 of the captured mask is set before updateChangedFlags, so 0x4 becomes 0x5.
        DialogComposablesKt.showStatusMessage(this.enabled, this.onClick, this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
