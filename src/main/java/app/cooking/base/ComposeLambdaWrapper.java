/*
 * Holds every argument of one RecipeDetailContent call so Compose can call it again as a
 * two-argument function. invoke casts its first argument to the Composer, never reads the second,
 * and forwards the stored modifier, view model, action, value and defaults unchanged.
 */
package app.cooking.base;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-invokes RecipeDetailContent with the captured arguments
public final class ComposeLambdaWrapper implements Function2 {
    public final Modifier modifier;
    public final RecipeDetailViewModel viewModel;
    public final Function0 action;
    public final int value;
    /**
     * Flag word from the original call; it is reused on every re-invocation.
     */
    public final int changed;
    public final int defaults;

    public ComposeLambdaWrapper(Modifier modifier, RecipeDetailViewModel viewModel, Function0 action, int value, int changed, int defaults) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.action = action;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        // ORs 1 into the captured mask before updateChangedFlags, so the flags passed on always
        // have their lowest bit set.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RecipeDetailScreen.RecipeDetailContent(modifier, viewModel, action, value, composer, flags, defaults);
        // Unit is returned because the Kotlin function type must produce a value.
        return Unit.INSTANCE;
    }
}
