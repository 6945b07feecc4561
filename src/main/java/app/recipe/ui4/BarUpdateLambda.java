/*
 * Replays RecipeComposables.ActionContainer with a captured modifier and click callback, passing
 * the Composer given to invoke.
 */
package app.recipe.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BarUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;

    /**
     * The constructor takes the mask first, ahead of the modifier and callback, unlike the order
     * in which the fields are declared.
     */
    public BarUpdateLambda(int flags, Modifier modifier, Function0 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        Function0 clickHandler = this.onClick;
        Modifier modifier = this.modifier;
        int i = this.flags;
        // ActionContainer takes the adjusted mask first, then the Composer, modifier and callback;
        // the mask gets bit 0 set before updateChangedFlags.
        RecipeComposables.ActionContainer(
                RecomposeScopeImplKt.updateChangedFlags(i | 1),
                composer, modifier, clickHandler);
        return Unit.INSTANCE;
    }
}
