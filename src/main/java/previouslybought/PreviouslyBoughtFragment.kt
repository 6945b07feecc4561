/*
 * Renders the previously bought list in Compose. It collects the view model's UI state in a
 * lifecycle-aware way and hands the product grid, the header and the sort chips to the shared
 * product list screen. Navigation events go to the fragment's navigate. The view model is scoped
 * to this fragment and also provides the screen-view tracking. Sorting happens only through the
 * chip row, because the list screen's own sort control is turned off.
 */
package previouslybought

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics8.ScreenViewProvider
import taxonomyitems.rememberListItemLayoutProvider
import app.navigation7.NavigationAction
import app.productlist.ProductListScreen
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import app.ui.theme3.LocalSpacing
import com.eldevex.albertheijn.R
import favorites.ui2.FavoritesBottomSheetLauncher
import pbo.presentation.PboViewModel

/**
 * The previously bought products: the route previouslyBought (tabs.FragmentFactory makes it, with a deep
 * link's filter and sort option as arguments) shows the member's purchases ([PboViewModel]) as product
 * cards in [ProductListScreen], under a title bar and the sort options as chips.
 */
class PreviouslyBoughtFragment : PreviouslyBoughtBase() {

    /**
     * Created lazily on first access and kept across configuration changes while this fragment
     * lives.
     */
    private val viewModel: PboViewModel by viewModels()

    /**
     * Screen-view tracking reads from the same view model that drives the list.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Composable
    override fun renderContent(
        favoritesBottomSheetLauncher: FavoritesBottomSheetLauncher,
        onNavigate: (NavigationAction) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Each new state recomposes this function. Collection pauses while the lifecycle is below
        // started, so no updates arrive in the background.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // The product cards' callbacks are built around this view model and remembered across
        // recompositions.
        val callbacks = rememberListItemLayoutProvider(viewModel)
        ProductListScreen(
            viewModel = viewModel,
            productCallbacks = callbacks,
            gridState = rememberLazyGridState(),
            productAddToFavoritesNavigator = favoritesBottomSheetLauncher,
            header = {
                NavigationTopBar(
                    navigationIcon = { NavigationBackButton(onBackPressed = onDismiss) },
                    title = {
                        Text(stringResource(R.string.pbo_title), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, maxLines = 1)
                    },
                )
            },
            tabs = {
                // The sort options; a tap sorts the purchases by it (and stores it for the next visit).
                LazyRow(
                    contentPadding = PaddingValues(horizontal = LocalSpacing.current.large),
                    horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
                ) {
                    // One chip per sort option. The selected flag comes from the state, so the
                    // highlight moves only after the view model publishes new state. The raw name
                    // is what gets sent; the display name is only shown, resolved against the
                    // fragment's resources.
                    items(state.sortOptions) { option ->
                        FilterChip(
                            selected = option.isSelected,
                            onClick = { viewModel.onSortOptionSelected(option.rawName) },
                            label = { Text(option.displayName.resolve(requireContext().resources)) },
                        )
                    }
                }
            },
            onNavigationDestinationChanged = ::navigate,
            showSort = false,
            emptyContent = {
                if (state.filterState == app.paging.PagingResult.EmptyResult) {
                    // Shown only when the paging result is EmptyResult. In any other state the
                    // empty slot draws nothing.
                    Text(
                        text = stringResource(R.string.no_results_content_placeholder_text),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }
}
