/*
 * Stores a message, its AnswerState and two flag words. On invoke it calls ErrorMessage with these
 * and the Composer.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnobex.AnswerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to the form's ErrorMessage with a message and its answer state.
 */
public final class TitleSubtitleLambda implements Function2 {
    public final String title;
    public final AnswerState answerState;
    public final int changed;
    /**
     * Forwarded untouched. Only changed receives bit 0 and updateChangedFlags.
     */
    public final int defaults;

    public TitleSubtitleLambda(String title, AnswerState answerState, int changed, int defaults) {
        this.title = title;
        this.answerState = answerState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored changed of 8 is converted as 9.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FormErrorMessageKtKt.ErrorMessage(title, answerState, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
