/*
 * Captures a correctness flag, an answer option and a changed value so
 * QuizQuestionDialogKt.AnswerFeedback can be called later with the Composer passed to invoke; the
 * Integer second argument is unboxed and ignored.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final boolean correct;
    public final ListState.AnswerOption answer;
    public final int changed;

    public DialogLambda(boolean correct, ListState.AnswerOption answer, int changed) {
        this.correct = correct;
        this.answer = answer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Bit 0 is forced on before conversion; a stored 4 enters as 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        QuizQuestionDialogKt.AnswerFeedback(correct, answer, composer, i);
        return Unit.INSTANCE;
    }
}
