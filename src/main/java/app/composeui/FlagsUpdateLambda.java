package app.composeui;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to drawImageRow for a fixed resource id.
 */
public final class FlagsUpdateLambda implements Function2 {
    public final int resId;
    public final int changed;

    public FlagsUpdateLambda(int resId, int changed) {
        this.resId = resId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set on the stored flags before they are converted and passed on.
        int changedFlags = K0_2.c(changed | 1);
        UploadFormKt.drawImageRow(resId, changedFlags, composer);
        return Unit.INSTANCE;
    }
}
