/*
 * Dispatches one of three composables by kind; each gets the stored first and second values plus
 * the invoke's Composer. Kind 0 calls TransactionsScreen with a StampTransactionsViewModel and a
 * Function0. Kind 1 calls showHeaderRow with a Modifier and a TipFeedback. Any other kind calls
 * BonusResultCount with a Function2 and a Q_2.
 */
package app.hilt.fragments;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.checkout.viewdata.FeedbackData;
import app.agenda.ui.AgendaComposablesKt;
import app.bonus4.TalmeVioScreens;
import m0.K_2;
import m0.Q_2;
import androidx.compose.runtime.Composer;

public final class ComposeContentWrapper implements Function2 {
    public final Object first;
    public final Object second;
    public final int flags;

    public final int kind;
    // 0, 1, 2

    public ComposeContentWrapper(Object obj1, int flags, int id, Object obj2) {
        // Parameters come as first, flags, kind, second. First and second must have the types the
        // chosen branch casts them to.
        this.kind = id;
        this.first = obj1;
        this.second = obj2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                ((Integer) flags).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StampTransactionsKt.TransactionsScreen((StampTransactionsViewModel) this.first, (Function0) this.second, (Composer) composer, updated);
                return Unit.INSTANCE;
            case 1:
                ((Integer) flags).intValue();
                // The local updated declared in case 0 stays in scope for the later cases because
                // they share the switch block, so case 1 and the default only reassign it.
                updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AgendaComposablesKt.showHeaderRow((Modifier) this.first, (FeedbackData.TipFeedback) this.second, (Composer) composer, updated);
                return Unit.INSTANCE;
            default:
                ((Integer) flags).getClass();
                updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Q_2 scope = (Q_2) (K_2) this.second;
                TalmeVioScreens.BonusResultCount((Function2) this.first, scope, (Composer) composer, updated);
                return Unit.INSTANCE;
        }
    }
}
