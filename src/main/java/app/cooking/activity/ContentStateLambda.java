/*
 * Restart lambda that recomposes the step-by-step content with the load state, modifier and four
 * callbacks it captured. On invoke it takes the Composer from p1, sets bit 0 of changedFlags, runs
 * that through updateChangedFlags and forwards everything in the callee's argument order.
 */
package app.cooking.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import recipe.view.RecipeLoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentStateLambda implements Function2 {
    public final RecipeLoadState state;
    public final Modifier modifier;
    public final Function1 onChange;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function0 onDone;
    public final int changedFlags;

    public ContentStateLambda(Modifier modifier, RecipeLoadState state, Function1 onChange, Function0 onAction, Function0 onCancel, Function0 onDone, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onChange = onChange;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // For stored flags 4, 4 | 1 gives 5, which goes through updateChangedFlags; if bit 0 was
        // already set, the value is unchanged.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 cancel = this.onCancel;
        Function0 done = this.onDone;
        RecipeStepByStepScreenKt.stepByStepContent(modifier, state, onChange, onAction, cancel, done, composer, c);
        return Unit.INSTANCE;
    }
}
