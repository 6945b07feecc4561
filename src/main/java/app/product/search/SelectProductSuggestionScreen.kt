/*
 * Builds the product suggestion selection screen on top of the product list screen. It passes that
 * screen a back top bar as the header, the feedback content as the tabs and the recent search-term
 * list as the empty content. The view model, focus manager, grid state and callbacks created here
 * are shared by those slots. A startup refresh of advertisements runs whenever the lifecycle is
 * resumed.
 */
package app.product.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.product.search.state.rememberProductSearchCallbacks as productLanes
import app.productlist.ProductListScreen as TaxonomyScreen
import app.navigation7.NavigationAction
import app.ui.components.NavigationBackButton
import com.eldevex.albertheijn.R
import app.productsearch3.ProductSearchViewModel
import app.ui.theme3.ThemeLocals
import favorites.ui2.FavoritesBottomSheetLauncher

/**
 * Screen for selecting a product suggestion.
 *
 * Owns the view model, focus manager and list state, refreshes once the lifecycle
 * state allows it, and renders the back top bar and the feedback content inside
 * [TaxonomyScreen].
 */
@Composable
fun SelectProductSuggestionScreen(
    viewModel: ProductSearchViewModel = hiltViewModel(),
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    onNavigationDestinationChanged: (NavigationAction) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The same focus manager goes to the callbacks and to the empty-content list, so both act on
    // one focus owner.
    val focusController = LocalFocusManager.current
    // Remembered here so the grid's scroll position survives recompositions of the product list.
    val lazyListState = rememberLazyGridState()
    val productSearchContent = productLanes(viewModel, focusController)
    // Collection pauses while the lifecycle is below started. The same State object is handed to
    // the tab content, which reads its latest value.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Observed as state, so crossing the resumed boundary recomposes this screen and re-evaluates
    // the check below.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
        // Keyed on Unit, so it runs once each time it enters composition. Dropping below resumed
        // removes and cancels it, and resuming again starts a new refresh.
        LaunchedEffect(Unit) {
            ScreenStartupEffect(viewModel).run()
        }
    }
    // Each slot lambda builds a fresh content object on every composition and invokes it straight
    // away.
    TaxonomyScreen(
        viewModel = viewModel,
        productCallbacks = productSearchContent,
        gridState = lazyListState,
        header = { BackNavigationContent(viewModel = viewModel, onBackPressed = onBackPressed)() },
        tabs = { SuggestionListContent(viewModel = viewModel, uiState = state)() },
        emptyContent = { RecentSearchTermList(state.value, viewModel, focusController) },
        onNavigationDestinationChanged = onNavigationDestinationChanged,
        productAddToFavoritesNavigator = productAddToFavoritesNavigator,
    )
}

/**
 * Top bar with a back button and a title, followed by a divider.
 */
@Composable
internal fun TitledTopBar(
    onBackPressed: () -> Unit,
) {
    Column(modifier = Modifier) {
        Row(
            modifier = Modifier
                .background(ThemeLocals.colors.current.background(), RectangleShape)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NavigationBackButton(onBackPressed = onBackPressed)
            // The title takes the remaining row width after the back button, indented by the
            // theme's medium spacing.
            Text(
                modifier = Modifier
                    .padding(start = ThemeLocals.spacing.current.medium())
                    .fillMaxWidth(),
                text = stringResource(id = R.string.select_product_suggestion_screen_text),
                style = ThemeLocals.typography.current.labelSmall(),
            )
        }
        // Separates the bar from the content below using the theme's surface color.
        HorizontalDivider(color = ThemeLocals.colors.current.surface())
    }
}
