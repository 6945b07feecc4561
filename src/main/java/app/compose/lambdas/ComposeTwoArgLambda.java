/*
 * A restart block that re-renders MessageListScreen.show with the modifier, the recipes lane state
 * and five callbacks captured at construction. It takes the Composer from the first argument and
 * ignores the second.
 */
package app.compose.lambdas;

import app.home.lanes.RecipesLaneState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeTwoArgLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final RecipesLaneState state;
    /**
     * first and second hold the add-recipe and remove-recipe callbacks. onFirst, onSecond and
     * onThird hold advertisement visible, advertisement click and retry initial load, in that
     * order.
     */
    public final kotlin.jvm.functions.Function3 first;
    public final kotlin.jvm.functions.Function3 second;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final int $changedFlags;

    public ComposeTwoArgLambda(androidx.compose.ui.Modifier modifier, RecipesLaneState state, kotlin.jvm.functions.Function3 onAddRecipe, kotlin.jvm.functions.Function3 onRemoveRecipe, Function1 onAdvertisementVisible, Function1 onAdvertisementClick, Function1 onRetryInitialLoad, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.first = onAddRecipe;
        this.second = onRemoveRecipe;
        this.onFirst = onAdvertisementVisible;
        this.onSecond = onAdvertisementClick;
        this.onThird = onRetryInitialLoad;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The flags get bit 1 set and then pass through updateChangedFlags.
        MessageListScreen.show(this.modifier, this.state, this.first, this.second, this.onFirst, this.onSecond, this.onThird, (androidx.compose.runtime.Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
