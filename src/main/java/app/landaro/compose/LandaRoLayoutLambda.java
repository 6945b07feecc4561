/*
 * Restart block that re-invokes PriceContent.ViewDataContent with a captured modifier, banner,
 * enabled flag, fraction and count. Only flags is changed before the call. extraFlags and the
 * other values are passed as they were captured, and the Integer argument is ignored.
 */
package app.landaro.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import promo.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandaRoLayoutLambda implements Function2 {
    public final Modifier modifier;
    public final Banner state;
    public final boolean enabled;
    public final float fraction;
    public final int count;
    public final int flags;
    public final int extraFlags;

    public LandaRoLayoutLambda(Modifier modifier, Banner state, boolean enabled, float fraction, int count, int flags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.fraction = fraction;
        this.count = count;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // flags 8 goes into updateChangedFlags as 9, while extraFlags keeps whatever value the
        // constructor received.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PriceContent.ViewDataContent(modifier, state, enabled, fraction, count, composer, updated, extraFlags);
        return Unit.INSTANCE;
    }
}
