/*
 * Stores the arguments of one of two composable calls so the composer can run it again. The
 * constructor chosen fixes the mode. invoke then uses the mode to decide how to cast the shared
 * state and content fields and which function to call: AnswerList for mode 0, ObvaBexItem
 * otherwise.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import androidx.compose.ui.Modifier;
import app.ui.viewdata2.CompactListItemViewData;
import scratchcard.viewdata.ListState;
import pelvenex.ui.PelveNexItemKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: mode 0 recomposes AnswerList, mode 1 recomposes ObvaBexItem.
public final class DualModeContentLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1, so the default branch in invoke always handles mode
     * 1.
     */
    public final int mode;
    public final Modifier modifier;
    public final Object state;
    public final Function1 onItemClick;
    /**
     * Typed as the common Function supertype because mode 0 stores a Function0 and mode 1 a
     * Function1. invoke casts it back according to the mode.
     */
    public final Function content;
    public final int  $changed;

    /**
     * Fixes mode 0. The state is a ListState and the content a Function0, matching the casts in
     * the first branch of invoke.
     */
    public DualModeContentLambda(Modifier modifier, ListState listState, Function1 onItemClick, Function0 content, int changed) {
        this.mode = 0;
        this.modifier = modifier;
        this.state = listState;
        this.onItemClick = onItemClick;
        this.content = content;
        this. $changed = changed;
    }

    /**
     * This constructor fixes mode 1; note that the modifier comes last, matching ObvaBexItem's
     * argument order.
     */
    public DualModeContentLambda(CompactListItemViewData compactListItemViewData, Function1 onItemClick, Function1 content, Modifier modifier, int changed)
    {
        this.mode = 1;

        this.modifier = modifier;
        this.state = compactListItemViewData;
        this.onItemClick = onItemClick;
        this.content = content;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (mode)
        {
            case 0:
            {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this. $changed | 1);
                // These casts cannot fail for mode 0, because this constructor only accepts a
                // ListState and a Function0.
                QuizQuestionDialogKt.AnswerList(modifier, (ListState) state, onItemClick, (Function0) content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            default:
            {
            Composer composer1 = (Composer) p1;
            ((Number) p2).intValue();
            int changed = $changed;
            int $dirty = changed|1;
            int updateChangedFlags = ComposerUtils.updateChangedFlags($dirty);
            // Mode 1's constructor only accepts a Function1 for content, so this cast matches what
            // was stored.
            Function1 onContent = (Function1) content;
            Modifier modifier = this.modifier;
            PelveNexItemKt.ObvaBexItem((CompactListItemViewData) state, onItemClick, onContent, modifier,
                    composer1, updateChangedFlags);
            return Unit.INSTANCE;
            }
        }

    }
}
