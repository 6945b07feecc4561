/*
 * Recompose-scope lambda that repeats the TopAppBarKt.NavigationTopBar call with the captured
 * modifier, navigation icon, actions, bar height and content lambda when Compose re-runs this
 * scope.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NavigationTopBarRecomposeScope implements Function2 {
    /**
     * actions and navigationIcon are typed as Function2 but set from the constructor's
     * ComposableLambda values.
     */
    public final Function2 actions;
    public final int changed;
    public final Function3 content;
    public final int defaultFlags;
    public final float height;
    public final Modifier modifier;
    public final Function2 navigationIcon;

    /**
     * The two composable lambdas are positional: the first becomes the navigation icon and the
     * second the actions.
     */
    public NavigationTopBarRecomposeScope(Modifier modifier2, ComposableLambda composableLambda, ComposableLambda composableLambda2, float f, Function3 composableFunction3, int i, int i2) {
        this.modifier = modifier2;
        this.navigationIcon = composableLambda;
        this.actions = composableLambda2;
        this.height = f;
        this.content = composableFunction3;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // changed gets bit 1 and normalisation, while defaultFlags is passed as stored.
        TopAppBarKt.NavigationTopBar(this.modifier, this.navigationIcon, this.actions, this.height, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
