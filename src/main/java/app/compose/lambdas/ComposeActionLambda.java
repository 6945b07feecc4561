/*
 * A Compose restart block. Invoking it with a Composer re-renders
 * RecipeViewComposables.RecipeListContent with the modifier, the lane data and the two callbacks
 * captured at construction; the second argument is ignored.
 */
package app.compose.lambdas;

import app.home.lanes.QuickEntryLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    public final int $changedFlags;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final Function1 onValue;
    public final QuickEntryLaneViewData state;

    public ComposeActionLambda(androidx.compose.ui.Modifier modifier, QuickEntryLaneViewData state, Function0 onClick, Function1 onValue, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.onValue = onValue;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The captured flags get bit 1 set, as Compose restart blocks do, and pass through
        // updateChangedFlags before reaching the composable.
        RecipeViewComposables.RecipeListContent(this.modifier, this.state, this.onClick, this.onValue, (androidx.compose.runtime.Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
