/*
 * Compose restart callback that calls ErrorContent again with the composer it is given; the only
 * thing it keeps is the changed flags captured when it was built.
 */
package app.compose.wrap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedWrapper implements Function2 {
    public final int changedBits;

    public ChangedWrapper(int changedBits) {
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the captured flags and normalizes them with updateChangedFlags
        // before the call.
        LoadMoreComposablesKt.ErrorContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
