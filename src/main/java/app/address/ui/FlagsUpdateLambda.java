/*
 * Calls AddressPartsKt.LoadingIndicator again with the Composer it is given and the flags mask it
 * stored at construction.
 */
package app.address.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsUpdateLambda implements Function2 {
    public final int flags;

    public FlagsUpdateLambda(int i) {
        flags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Bit 0 is set before updateChangedFlags adjusts the mask, so a stored 4 is passed in as
        // 5. The second invoke argument is ignored.
        int v = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AddressPartsKt.LoadingIndicator(v, composer);
        return Unit.INSTANCE;
    }
}
