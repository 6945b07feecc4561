/*
 * Captures a ListState, a dismiss callback and a changed value so QuizQuestionDialogKt.SendButton
 * can be called later with the Composer passed to invoke; the Integer second argument is unboxed
 * and unused.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TooltipLambda implements Function2 {
    public final ListState state;
    public final Function0 onDismiss;
    public final int changed;

    public TooltipLambda(ListState state, Function0 onDismiss, int changed) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // A stored changed of 2 enters the conversion as 3.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        QuizQuestionDialogKt.SendButton(state, onDismiss, composer, i);
        return Unit.INSTANCE;
    }
}
