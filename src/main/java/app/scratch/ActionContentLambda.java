/*
 * Stores the arguments of one QuizQuestion call so the composer can run that call again. invoke
 * takes the composer and an int, and passes the stored modifier, state and three callbacks to
 * QuizQuestion unchanged, along with a freshly computed flags value.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import androidx.compose.ui.Modifier;
import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes QuizQuestion with the captured arguments.
public final class ActionContentLambda implements Function2 {
    public final Modifier modifier;
    public final ListState state;
    public final Function1 onAnswer;
    public final Function0 onDismiss;
    public final Function0 onExit;
    /**
     * Changed-flags bits from the first call. invoke ORs in the low bit (value 1) on a local copy
     * and passes that through updateChangedFlags, so this field never changes.
     */
    public final int  $changed;

    public ActionContentLambda(Modifier modifier, ListState listState, Function1 onAnswer, Function0 onDismiss, Function0 onExit, int changed) {
        this.modifier = modifier;
        this.state = listState;
        this.onAnswer = onAnswer;
        this.onDismiss = onDismiss;
        this.onExit = onExit;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this. $changed | 1);
        Function0 onDismiss = this.onDismiss;
        Function0 onExit = this.onExit;
        QuizQuestionDialogKt.QuizQuestion(modifier, state, onAnswer, onDismiss, onExit, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
