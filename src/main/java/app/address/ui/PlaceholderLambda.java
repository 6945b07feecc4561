/*
 * Calls StreetFieldComposables.drawSpacer again with the Composer it is given and the flags mask
 * it stored at construction.
 */
package app.address.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda implements Function2 {
    public final int flags;

    public PlaceholderLambda(int i) {
        this.flags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Bit 0 is ORed in before updateChangedFlags, so a stored 2 enters as 3. The second invoke
        // argument is never read.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        StreetFieldComposables.drawSpacer(updated, composer);
        return Unit.INSTANCE;
    }
}
