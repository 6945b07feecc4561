package app.britetix;

import C0.K0_2;
import C0.k_2;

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
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 1 marks the call as forced before the flags go through K0_2.c.
        int flags = this.changed | 1;
        int updatedFlags = K0_2.c(flags);
        BriteTixView.renderBriteTix(this.data, this.size, this.onFirst, this.onSecond, this.onThird, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
