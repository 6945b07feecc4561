/*
 * Replays RecipeComposables.PaddedContainer with a captured modifier, float value and content
 * lambda, adding the Composer and the stored mask with bit 0 set.
 */
package app.recipe.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final float value;
    /**
     * Typed as Function2 but only assigned from the constructor's ComposableLambda parameter, so
     * the cast in invoke always succeeds.
     */
    public final Function2 content;
    public final int flags;

    public SliderUpdateLambda(Modifier modifier, float value, ComposableLambda content, int flags) {
        this.modifier = modifier;
        this.value = value;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        arg = this.modifier;
        float f = this.value;
        ComposableLambda composableLambda = (ComposableLambda)this.content;
        int i = this.flags;
        RecipeComposables.PaddedContainer((Modifier)arg, f,
                composableLambda, composer,
                RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
