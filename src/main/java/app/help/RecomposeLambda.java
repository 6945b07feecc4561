/*
 * Compose restart callback that calls HelpContent.HelpContent again with the captured modifier,
 * ContentState, onChange function and content lambda.
 */
package app.help;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import content.view.FaqViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final Modifier modifier;

    public final FaqViewState.ContentState state;

    /**
     * Passed to HelpContent before content. Both fields use raw function types, so swapping the
     * two would still compile.
     */
    public final Function1 onChange;

    public final Function2 content;

    public final int changed;

    public RecomposeLambda(Modifier modifier, FaqViewState.ContentState state, Function1 onChange, Function2 content, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onChange = onChange;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Sets bit 0 before updateChangedFlags, so changed 6 becomes 7. The Integer argument is
        // unboxed and ignored.
        int i = this.changed | 1;
        int i2 = RecomposeScopeImplKt.updateChangedFlags(i);
        Function1 function1 = this.onChange;
        Function2 function2 = this.content;
        HelpContent.HelpContent(this.modifier, this.state, function1, function2, composer, i2);
        return Unit.INSTANCE;
    }
}
