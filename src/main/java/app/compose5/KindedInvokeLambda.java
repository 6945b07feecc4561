/*
 * Calls one of two composables again with a captured argument, choosing by kind: GoalCard for 0
 * and ConsentScreen otherwise. Each gets the captured changed value with bit 0 set.
 */
package app.compose5;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.consent4.ConsentScreenKt;
import app.consent4.DeliveryAvailabilityNotificationViewModel;
import screen.TransactionList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindedInvokeLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Object argument;

    /**
     * Parameters arrive as argument, changed, kind, which differs from the field order. Swapping
     * the two ints at a call site would compile but pick the wrong branch.
     */
    public KindedInvokeLambda(Object argument, int changed, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        // Any non-zero kind reaches ConsentScreen, so argument must then be a
        // DeliveryAvailabilityNotificationViewModel or the cast throws.
        switch (kind) {
            case 0:
                integer.intValue();
                GoalCardKt.GoalCard((TransactionList.TransactionListItem) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                integer.intValue();
                ConsentScreenKt.ConsentScreen((DeliveryAvailabilityNotificationViewModel) this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
