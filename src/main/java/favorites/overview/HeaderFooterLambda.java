/*
 * Restarts FavoriteListsOverviewContent with a CreateListState, a Flow, a state callback, three
 * composable slot lambdas, a Modifier and a LazyListState, all captured at construction. The slot
 * lambdas arrive as ComposableLambda, are kept as Function3, and are cast back in invoke. Header,
 * footer and body therefore reach the content function in the order given. invoke sets bit 0 of
 * $changed and passes it through updateChangedFlags; the incoming int is cast but not used.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

import app.createlist.CreateListState;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class HeaderFooterLambda implements Function2 {
    public final Function3 $body;
    public final int $changed;
    public final Function3 $footer;
    public final Function3 $header;
    public final LazyListState $listState;
    public final Modifier $modifier;
    /**
     * Holds the CreateListState, which is passed first.
     */
    public final CreateListState $onAction;
    /**
     * Holds the Function1 state callback, which is passed third.
     */
    public final Function1 $state;
    /**
     * Holds the Flow, which is passed second.
     */
    public final Flow $viewModel;

    public HeaderFooterLambda(CreateListState createListState, Flow flow, Function1 onStateAction, ComposableLambda headerLambda, ComposableLambda footerLambda, ComposableLambda bodyLambda, Modifier modifier, LazyListState lazyListState, int changed) {
        this.$onAction = createListState;
        this.$viewModel = flow;
        this.$state = onStateAction;
        // Slot lambdas are stored as Function3 and cast back when invoked; passing a
        // lambda that is not a Function3 fails here, at construction.
        this.$header = (Function3) headerLambda;
        this.$footer = (Function3) footerLambda;
        this.$body = (Function3) bodyLambda;
        this.$modifier = modifier;
        this.$listState = lazyListState;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        int flags = $changed | 1;
        // These casts succeed for every instance built by this constructor, because each field was
        // assigned from a ComposableLambda.
        ComposableLambda headerLambda = (ComposableLambda) $header;
        ComposableLambda footerLambda = (ComposableLambda) $footer;
        ComposableLambda bodyLambda = (ComposableLambda) $body;
        FavoriteListsOverviewKt.FavoriteListsOverviewContent($onAction, $viewModel, $state, headerLambda, footerLambda, bodyLambda, $modifier, $listState, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
