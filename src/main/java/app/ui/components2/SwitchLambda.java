/*
 * Replays one of two composables from stored arguments, chosen by caseIndex. Index 0 shows a title
 * from a String payload, and any other index shows an activate button driven by a Function0
 * payload.
 */
package app.ui.components2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import loyalty2.LoyaltyComposablesKt;

public final class SwitchLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;
    public final int flags;

    /**
     * The constructor takes payload, flags, caseIndex, which is not the field order. The payload
     * type must match the chosen case, or invoke throws ClassCastException.
     */
    public SwitchLambda(Object payload, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        switch (caseIndex) {
            case 0:
                // The composer's own changed-argument is unused here too, and stored flags with
                // the lowest bit set feed updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TitleKt.showTitle((String) payload, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                // Activate button
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LoyaltyComposablesKt.ActivateButton((Function0) payload, composer, changedFlags1);
                return Unit.INSTANCE;
        }
    }
}
