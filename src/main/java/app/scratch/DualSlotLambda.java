/*
 * Stores two untyped values, a flags value and a mode, so the composer can run one of two
 * composable calls again. For mode 0, invoke passes the values to QuestionText as a ListState and
 * a Modifier. For any other mode, it passes them to LoadMoreItem as a LoadingItem and a Function0.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.compose.wrap.LoadMoreComposables;
import androidx.compose.ui.Modifier;
import loading.LoadingItem;
import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda: mode 0 recomposes QuestionText, any other mode recomposes LoadMoreItem.
public final class DualSlotLambda implements Function2 {
    /**
     * Chosen freely by the caller. Any value other than 0 selects the LoadMoreItem branch.
     */
    public final int switchValue;

    /**
     * Despite its name, this holds the ListState in mode 0 and the LoadingItem otherwise.
     */
    public final Object onAnswer;

    public final Object state;
    public final int  $changed;

    /**
     * The order is (first value, flags, mode, second value). Nothing checks the types here, so a
     * mismatch with the mode only fails as a ClassCastException in invoke.
     */
    public DualSlotLambda(Object onAnswer, int changed, int switchValue, Object state) {
        this.switchValue = switchValue;
        this. onAnswer = onAnswer;
        this.state = state;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (switchValue)
        {
            case 0:
            {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(this.$changed | 1);
                // The second stored value goes in as the Modifier, after the ListState.
                QuizQuestionDialogKt.QuestionText((ListState) onAnswer, (Modifier)this.state, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default:
            {
                Composer composer1 = (Composer) p1;
                ((Number) p2).intValue();
                int  changed = $changed;
                int updateChangedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                LoadingItem loadMoreItem = (LoadingItem) onAnswer;
                // In this branch the second stored value is the Function0 callback given to
                // LoadMoreItem.
                LoadMoreComposables.LoadMoreItem(loadMoreItem, (Function0) state, composer1, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
