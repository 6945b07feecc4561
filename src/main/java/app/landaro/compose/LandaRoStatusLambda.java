/*
 * Restart block that re-invokes PriceText.PriceLabel with a captured modifier, long value and
 * entry-point label. flags gets bit 0 set and passes through updateChangedFlags, while extraFlags
 * is forwarded untouched.
 */
package app.landaro.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.label.ui.EntryPointLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandaRoStatusLambda implements Function2 {
    public final Modifier modifier;
    public final long timestamp;
    public final EntryPointLabel status;
    public final int flags;
    public final int extraFlags;

    public LandaRoStatusLambda(Modifier modifier, long timestamp, EntryPointLabel status, int flags, int extraFlags) {
        this.modifier = modifier;
        this.timestamp = timestamp;
        this.status = status;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Example: flags 10 and extraFlags 4 lead to PriceLabel(..., updateChangedFlags(11), 4).
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PriceText.PriceLabel(modifier, timestamp, status, composer, updated, extraFlags);
        return Unit.INSTANCE;
    }
}
