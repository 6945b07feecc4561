package app.productscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.NavigationBackButton
import components.save
import favorites.ui2.FavoritesBottomSheetLauncher
import app.navigation7.NavigationAction
import productfilter.BaseProductFilterScreen
import taxonomyitems.rememberListItemLayoutProvider
import shop.ui.events.TaxonomyProductListScreenState
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.design.utils.resources
import uicomponents.pxToDp

/**
 * Product filter screen composable.
 *
 * Displays products filtered by taxonomy categories.
 *
 * @param viewModel The ViewModel managing the product list state.
 * @param productAddToFavoritesNavigator Navigator for product favorites functionality.
 * @param onNavigationDestinationChanged Callback for navigation destination changes.
 * @param onBackPressed Callback for back navigation.
 */
@Composable
fun ProductFilterScreen(
    viewModel: TaxonomyProductListViewModel = hiltViewModel(),
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    onNavigationDestinationChanged: (NavigationAction) -> Unit,
    onBackPressed: () -> Unit,
) {
    val lazyListState = rememberLazyListState()

    val itemTypes = rememberListItemLayoutProvider(viewModel)

    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Offset of the bottom banner, kept across configuration changes
    val headerOffset = rememberSaveable { mutableFloatStateOf(0f) }
    // Not saveable, so after recreation this is Offset.Zero until the banner lays out, and the
    // scroll clamp range is 0 until then.
    val bannerPosition = remember { mutableStateOf(Offset.Zero) }

    // derivedStateOf makes readers recompose only when the list crosses the first item, not on
    // every scroll pixel.
    val isScrolled = remember { derivedStateOf { lazyListState.firstVisibleItemIndex > 0 } }
    // Keyed on isScrolled.value, so the derived padding is rebuilt whenever the list moves off or
    // back to the top.
    val bannerPadding = remember(isScrolled.value) {
        derivedStateOf {
            // The list is padded by the banner's y only while the banner is shown and the list is
            // at the top; otherwise the padding is 0.
            if (uiState.value.showNixBanner && !isScrolled.value) bannerPosition.value.y else 0f
        }
    }
    // bannerPadding is in pixels and is converted to Dp for the list's content padding.
    val contentPadding = pxToDp(bannerPadding.value)

    BaseProductFilterScreen(
        viewModel = viewModel,
        itemTypes = itemTypes,
        listState = lazyListState,
        contentPadding = contentPadding,
        productAddToFavoritesNavigator = productAddToFavoritesNavigator,
        topBar = { FilterTopBar(uiState.value, onBackPressed) },
        taxonomyFilter = { TaxonomyFilterContent(viewModel, uiState).Content() },
        onScrollDelta = { delta: Float ->
            headerOffset.floatValue = (headerOffset.floatValue + delta)
                .coerceAtMost(bannerPosition.value.y)
                .coerceAtLeast(0f)
        },
        onNavigationDestinationChanged = onNavigationDestinationChanged,
    ) {
        // with is needed because Content is a BoxScope extension and needs the receiver from the
        // enclosing box.
        with(FilterScreenContent(headerOffset, viewModel, uiState, bannerPosition)) {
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
    save(
        topSearchBar = {
            NavigationBackButton(onBackPressed = onBackPressed)
        },
        topContent = {
            Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
                Text(
                    text = uiState.title,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = LocalTypography.current.headline,
                )

                // The subtitle line is left out when the subtitle is null.
                uiState.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle.asString(resources()),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = LocalTypography.current.body.copy(color = LocalColors.current.textSecondary),
                    )
                }
            }
        },
    )
}
