/*
 * Restart lambda that re-runs CookingHomeScreenKt.CookingHomeScreen with the view model, the two
 * callbacks, the loading flag and the event stream captured at first composition. Compose calls
 * invoke with a fresh composer, and the captured changed word, with its lowest bit set, becomes
 * the call's changed argument.
 */
package app.cooking2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cookbook.overview.CookbookOverviewViewModel;

import kotlinx.coroutines.flow.Flow;
import flow.ReadOnlySharedFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper for a `@Composable() (Composer, Int) -> Unit` lambda with five captured
 * values. Captures: viewModel, onSeeAll, onRefresh, isLoading, events.
 */
public final class SectionLambda implements Function2 {

    public final CookbookOverviewViewModel viewModel;
    public final Function0 onSeeAll;
    public final Function0 onRefresh;
    public final boolean isLoading;
    /**
     * The field is typed as Flow, but the constructor accepts only a ReadOnlySharedFlow, so the
     * downcast in invoke cannot fail.
     */
    public final Flow events;
    public final int changedFlags;

    public SectionLambda(
            CookbookOverviewViewModel viewModel,
            Function0 onSeeAll,
            Function0 onRefresh,
            boolean isLoading,
            ReadOnlySharedFlow events,
            int changedFlags) {
        this.viewModel = viewModel;
        this.onSeeAll = onSeeAll;
        this.onRefresh = onRefresh;
        this.isLoading = isLoading;
        this.events = events;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer c = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // OR-ing 1 marks the replay as forced before updateChangedFlags adjusts the word.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CookingHomeScreenKt.CookingHomeScreen(
                viewModel,
                onSeeAll,
                onRefresh,
                isLoading,
                (ReadOnlySharedFlow) events,
                c,
                changed);
        return Unit.INSTANCE;
    }
}
