/*
 * Builds the product filter screen by collecting the view model's state once and handing that
 * `State` to the shared product list screen, its top bar, its taxonomy row and its empty
 * placeholder. `FilterScreenContent` then draws the banner over the list inside the same Box. The
 * banner's offset and position states are created here and passed down, so their lifetime is tied
 * to this composable. Children receive the `State` object, not a snapshot, and read `.value` only
 * when they compose, so each part recomposes on its own.
 */
package app.productscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import taxonomyitems.rememberListItemLayoutProvider
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import favorites.ui2.FavoritesBottomSheetLauncher
import app.navigation7.NavigationAction
import app.productlist.ProductListScreen as BaseProductFilterScreen
import shop.ui.events.TaxonomyProductListScreenState
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.paging.PagingResult
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.design.utils.resources
import com.eldevex.albertheijn.R
import androidx.compose.ui.res.stringResource

/**
 * Product filter screen composable.
 *
 * Displays products filtered by taxonomy categories.
 *
 * @param viewModel The ViewModel managing the product list state.
 * @param productAddToFavoritesNavigator Navigator for product favorites functionality.
 * @param onNavigationDestinationChanged Callback for navigation destination changes.
 * @param onBackPressed Callback for back navigation.
 * @param onNixFooterClick The Nix18 banner's tap (its information page).
 */
@Composable
fun ProductFilterScreen(
    viewModel: TaxonomyProductListViewModel,
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    onNavigationDestinationChanged: (NavigationAction) -> Unit,
    onBackPressed: () -> Unit,
    onNixFooterClick: () -> Unit = {},
) {
    // Remembered here so the grid's scroll position survives recompositions of this screen.
    val gridState = rememberLazyGridState()

    // Built from the view model and passed on as the product callbacks of the base screen.
    val itemTypes = rememberListItemLayoutProvider(viewModel)

    // Collection pauses while the lifecycle is below STARTED, so `uiState` keeps its last value
    // while the screen is in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Offset of the bottom banner, kept across configuration changes
    val headerOffset = rememberSaveable { mutableFloatStateOf(0f) }
    // Plain `remember`, unlike `headerOffset`, so this position is reset to `Offset.Zero` when the
    // activity is recreated, until the banner is laid out again.
    val bannerPosition = remember { mutableStateOf(Offset.Zero) }

    // The Box lets the banner overlay the list and supplies the `BoxScope` that the banner content
    // needs for `align`.
    Box(Modifier.fillMaxSize()) {
        BaseProductFilterScreen(
            viewModel = viewModel,
            productCallbacks = itemTypes,
            gridState = gridState,
            productAddToFavoritesNavigator = productAddToFavoritesNavigator,
            header = { FilterTopBar(uiState.value, onBackPressed) },
            tabs = { TaxonomyFilterContent(viewModel, uiState).Content() },
            onNavigationDestinationChanged = onNavigationDestinationChanged,
            emptyContent = {
                // A shelf without products says so.
                if (uiState.value.filterState == PagingResult.EmptyResult) {
                    // Shown only when `filterState` equals `PagingResult.EmptyResult`; for any
                    // other state, the empty slot renders nothing.
                    Text(
                        text = stringResource(R.string.no_results_content_placeholder_text),
                        modifier = Modifier.padding(LocalSpacing.current.large),
                    )
                }
            },
        )
        // `with` puts the instance in scope so its `BoxScope.Content` extension can be called
        // using this Box's receiver. A new holder is built on each recomposition, but the states
        // it wraps are the remembered ones.
        with(FilterScreenContent(headerOffset, uiState, bannerPosition, onNixFooterClick)) {
            Content()
        }
    }
}

/**
 * Top bar with back navigation, title, and subtitle.
 */
@Composable
fun FilterTopBar(
    uiState: TaxonomyProductListScreenState,
    onBackPressed: () -> Unit,
) {
    // Receives the state value rather than the `State`, so the caller's header lambda re-reads it
    // whenever the header recomposes.
    NavigationTopBar(
        navigationIcon = {
            NavigationBackButton(onBackPressed = onBackPressed)
        },
        title = {
            Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
                // Limited to one centred line, so long titles are cut off.
                Text(
                    text = uiState.title,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = LocalTypography.current.headline,
                )

                // When the subtitle is null, the second line is left out and the Column holds only
                // the title.
                uiState.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle.resolve(resources()),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = LocalTypography.current.bodyMedium.copy(color = LocalColors.current.textSecondary),
                    )
                }
            }
        },
    )
}
