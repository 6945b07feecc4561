/*
 * Restart lambda that replays StatusLabel. invoke hands the captured boolean and the refreshed
 * changed word to StatusLabelKt.StatusLabel on the supplied composer.
 */
package app.cooking2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagContentLambda implements Function2 {

    public final boolean flag;
    public final int changedFlags;

    public FlagContentLambda(int changedFlags, boolean flag) {
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Integer) changedValue).intValue();
        // Bit 1 forces the replay, and updateChangedFlags then adjusts the rest of the word.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x00000001);
        boolean flagValue = flag;
        StatusLabelKt.StatusLabel(flagValue, composer, updated);
        return Unit.INSTANCE;
    }
}
