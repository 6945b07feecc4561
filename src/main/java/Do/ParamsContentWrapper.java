/*
 * Captures the six arguments of one StepCard call, plus its changed flags, so Compose can replay
 * it. invoke ignores the boxed int it receives and rebuilds the flags from changedFlags.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import recipe.view.RecipePreparationStepViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts StepCard with its captured arguments.
public final class ParamsContentWrapper implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final RecipePreparationStepViewData step;
    public final int total;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Arguments are stored in the order StepCard takes them, with the changed flags last, so i3
     * becomes changedFlags.
     */
    public ParamsContentWrapper(Modifier modifier, int i, RecipePreparationStepViewData step, int i2, boolean z, Function0 function0, int i3) {
        this.modifier = modifier;
        this.index = i;
        this.step = step;
        this.total = i2;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        ((Integer) changed).getClass();
        // OR-ing in 1 marks the call as forced, so StepCard recomposes with the captured step and
        // onClick even if nothing changed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        StepSuccessContentKt.StepCard(
                this.modifier,
                this.index,
                this.step,
                this.total,
                this.enabled,
                this.onClick,
                composer,
                flags
        );
        return Unit.INSTANCE;
    }
}
