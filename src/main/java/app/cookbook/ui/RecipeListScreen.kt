/*
 * Supplies scaffold content as a composable Function3 that renders a BoxWithConstraints around
 * SearchResultsContent. All thirteen constructor fields are captured once and passed unchanged to
 * SearchResultsContent on every composition that is not skipped. invoke only forwards to
 * renderScreen, which either skips the group or builds the content.
 */
package app.cookbook.ui

import app.compose.internal.PagingItemAdapter
import app.design.utils.ScrollListener
import app.hilt.fragment3.CookbookViewModel
import app.paging.PagingResult
import app.search5.InternalSearchState
import app.search6.RecipeDefaultSearchState
import app.util.result.ApiError
import kotlin.jvm.functions.Function3
import composablelambda.ComposableLambdas
import layout.BoxWithConstraints
import layout.ScaffoldScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.Navigator
import androidx.compose.runtime.State
import runtime.StateHolder
import app.windowsize.ScreenSize

/**
 * The MutableState and State fields are passed on as holders, not as their current values, so
 * SearchResultsContent receives the holders themselves.
 */
class RecipeListScreen(
    val loadingState: MutableState<Boolean>,
    val navigator: Navigator,
    val dataSource: ScrollListener,
    val resourceProvider: StateHolder,
    val preferenceStore: LazyListState,
    val uiState: MutableState<RecipeDefaultSearchState>,
    val viewModel: CookbookViewModel,
    val pagingData: PagingResult<Any, ApiError>,
    val imageLoader: PagingItemAdapter<Any>,
    val dispatcher: ScreenSize,
    val isRefreshing: State<Boolean>,
    val filterState: MutableState<InternalSearchState>,
    val isEmptyState: MutableState<Boolean>,
) : Function3<ScaffoldScope, Composer, Int, Unit> {
    /**
     * Lets an instance stand wherever a (ScaffoldScope, Composer, Int) -> Unit content lambda is
     * expected.
     */
    override fun invoke(it: ScaffoldScope, composer: Composer, changed: Int) = renderScreen(it, composer, changed)

    /**
     * Each call that is not skipped builds a new SearchResultsContent and wraps it with
     * composableLambda on this composer.
     */
    fun renderScreen(it: ScaffoldScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            // The mask keeps bits 0 and 4. For changed 16 the result is 16, and the group is
            // skipped if the composer allows it. For changed 17 or 0 the result is 17 or 0, and
            // the content is rendered.
            composer.skipToGroupEnd()
        } else {
            // The three leading parameters take their defaults (mask 7)
            BoxWithConstraints(
                null,
                null,
                false,
                ComposableLambdas.composableLambda(
                    composer,
                    2093159988,
                    SearchResultsContent(
                        loadingState = loadingState,
                        navigator = navigator,
                        dataSource = dataSource,
                        resourceProvider = resourceProvider,
                        preferenceStore = preferenceStore,
                        uiState = uiState,
                        viewModel = viewModel,
                        pagingData = pagingData,
                        imageLoader = imageLoader,
                        dispatcher = dispatcher,
                        isRefreshing = isRefreshing,
                        filterState = filterState,
                        isEmptyState = isEmptyState,
                    ),
                ),
                composer,
                3072,
                7,
            )
        }
    }
}
