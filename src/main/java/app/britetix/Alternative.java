package app.britetix;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes renderBriteTix with the same captured arguments; the
 * captured changed flags are reused, not the ones passed in.
 */
public final class Alternative implements Function2 {
    public final BriteTixViewData data;
    public final float size;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final int changed;

    public Alternative(BriteTixViewData data, float size, Function1 onFirst, Function1 onSecond, Function1 onThird, int changed) {
        this.data = data;
        this.size = size;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 1 marks the call as forced before the flags go through RecomposeScopeImplKt.updateChangedFlags.
        int flags = this.changed | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        BriteTixView.renderBriteTix(this.data, this.size, this.onFirst, this.onSecond, this.onThird, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
