/*
 * Replays ScratchText with a stored kind and ImageSource on the Composer handed to invoke. It sets
 * the lowest bit of the stored changed mask before updateChangedFlags, and the Integer argument is
 * unboxed and otherwise ignored.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    /**
     * Passed straight to ScratchText. It does not pick a branch here.
     */
    public final int kind;
    public final ImageSource config;
    public final int changed;

    public HeaderLambda(int kind, ImageSource config, int changed) {
        this.kind = kind;
        this.config = config;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        ScratchCardScreen.ScratchText(this.kind, this.config, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
