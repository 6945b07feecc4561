/*
 * Adds the brand page's grid items to a LazyGridScope: optional flex page components with a
 * full-width footer, then the paged product items. The class is itself a (LazyGridScope) -> Unit,
 * so an instance can be passed directly wherever grid content is expected. Each call reads
 * uiState.value, so the items reflect the state at the time the grid content runs. Every user
 * action and impression callback goes to a view model method reference. The products get bottom
 * padding equal to half the maximum height of filterState.
 */
package app.brand.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.brand.ProductBrandScreenState as BrandPageState
import app.brand.ProductBrandViewModel as BrandPageViewModel
import flexpageui.zalbeBexItems
import footer.FooterText
import app.compose.internal.PagingItemAdapter
import paging.pagingGridItems
import app.windowsize.ScreenSize
import textresource.rememberTextResolver

class BrandPageFilterContent(
    private val viewModel: BrandPageViewModel,
    private val filterState: androidx.compose.foundation.layout.BoxWithConstraintsScope,
    private val filterRepository: PagingItemAdapter<*>,
    private val imageLoader: ScreenSize,
    private val uiState: State<BrandPageState>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // The flex page components and the footer are added only when showZalbeBex is set. The
            // product paging items are always appended, whether or not the flex page is shown.
            if (uiState.value.showZalbeBex) {
                zalbeBexItems(
                    items = uiState.value.zalbeBex.components,
                    onButtonClicked = viewModel::onZalbeBexButtonClicked,
                    onArticleLinkClicked = viewModel::onArticleLinkClicked,
                    onCookieConsentClicked = viewModel::onCookieConsentClicked,
                    onPlayYoutubeClicked = viewModel::onYoutubePlayerClicked,
                    onPlaySelnoRixVideo = viewModel::onSelnoRixPlayerClicked,
                    onRichContentLaneClicked = viewModel::onRichContentClicked,
                    onZalbeBexComponentShown = viewModel::onZalbeBexComponentShown,
                    onArticleComponentShown = viewModel::trackZalbeBexArticleImpression,
                    onProductClicked = viewModel::onProductClicked,
                    onPlusClicked = viewModel::onPlusClicked,
                    onMinusClicked = viewModel::onMinusClicked,
                    onPickAndMixLabelClick = viewModel::onPickAndMixLabelClick,
                    onChooseAlternativeClick = viewModel::onChooseAlternativeClick,
                    onSwipedToFavorize = viewModel::onSwipedToFavorize,
                    onProductImpression = viewModel::onProductImpression,
                )
                // maxLineSpan makes the footer fill the whole row, whatever the number of grid
                // columns.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // rememberTextResolver is composable, so the footer text can only be resolved
                    // inside the item content and not when the item is added.
                    FooterText(text = uiState.value.footer.resolve(rememberTextResolver()))
                }
            }
            val pagingItems = uiState.value.products
            // If filterState's maxHeight is 800.dp, the product list ends with 400.dp of bottom
            // padding.
            val halfContentHeightDp = filterState.maxHeight / 2
            // Products also span the full line. A failed load retries through loadInitialPage, and
            // each rendered item is reported through onItemRendered.
            pagingGridItems(
                items = pagingItems,
                adapter = filterRepository,
                span = { GridItemSpan(maxLineSpan) },
                bottomPadding = halfContentHeightDp,
                screenSize = imageLoader,
                onRetry = viewModel::loadInitialPage,
                onItemRendered = viewModel::onItemRendered,
            )
        }
    }
}
