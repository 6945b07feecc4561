/*
 * Stores a list state, one answer option and a click callback so the composer can call
 * AnswerOption again. invoke casts the first argument to the composer and forwards the stored
 * values with the recomputed flags.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes AnswerOption with the captured arguments.
public final class ItemContentLambda implements Function2 {
    public final ListState state;

    public final ListState.AnswerOption item;
    public final Function1 onItemClick;
    public final int  $changed;

    public ItemContentLambda(ListState listState, ListState.AnswerOption answerOption, Function1 onItemClick, int changed) {
        this.state = listState;
        this.item = answerOption;
        this.onItemClick = onItemClick;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The low bit is set on a copy, so the stored flags stay as captured however often invoke
        // runs.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this. $changed | 1);
        QuizQuestionDialogKt.AnswerOption(state, item, onItemClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
