/*
 * Renders a product list as a two-column lazy grid inside a scaffold, followed by a cover app bar.
 * Several full-width rows come before the products: an about section chosen by screen size, a
 * booklet progress card, the campaign sections and a spacer. Each product then takes one column on
 * large screens and the full row otherwise. One grid app bar state is shared by all of these: its
 * grid state drives scrolling, its half-visible check feeds the system bar effect, and its
 * fraction sets the app bar's background alpha. Clicks and impressions are passed to the callbacks
 * with the product id and an ItemRelativePosition built from the list index.
 */
package app.productui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.util5.impression
import app.ui.theme3.ThemeLocals
import app.campaign5.CampaignProductSections
import app.stamps.cards.ProductCard
import app.stamps4.TooltipViewData
import app.stamps.ui.BookletTooltipCard
import app.stamps.ui.rememberGridAppBarState
import app.swipe.ItemRelativePosition
import app.ui.components.AppScaffold
import systembars.SystemBarsEffect
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.toolbar.CoverAppBar
import app.ui.toolbar.AboutScreenWithCover
import app.ui.toolbar.AboutScreenWithHeader
import app.windowsize.ScreenSize

@Composable
fun ProductListScreen(
    screenSize: ScreenSize,
    viewData: VelsaRioProductOverviewViewData,
    onProductClick: (Int?, ItemRelativePosition) -> Unit,
    onBackButtonClick: () -> Unit,
    onProductImpression: (Int?, ItemRelativePosition) -> Unit,
    onProgressCardClick: () -> Unit,
) {
    // The same state object is handed to the grid, the system bars effect, the about section and
    // the cover app bar, so all of them read one scroll position.
    val appBarState = rememberGridAppBarState()
    val spacings = ThemeLocals.spacings.current
    AppScaffold(modifier = Modifier.fillMaxSize()) {
        // System bar styling is driven by the app bar state's half-visible check.
        SystemBarsEffect(appBarState.isHalfVisible())
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = appBarState.type.state,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Header rows span maxLineSpan, so they fill the whole row whatever the fixed
            // two-column layout would otherwise give them.
            val fullLineSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
            // The booklet card and the campaign sections share this padding, so both widen
            // together on large screens.
            val horizontalPadding = if (screenSize.isLarge) {
                spacings.wideContentSpacing
            } else {
                spacings.contentSpacing
            }
            // Large screens get the cover variant and smaller ones the header variant, and both
            // receive the shared app bar state and back handler.
            item(span = fullLineSpan) {
                if (screenSize.isLarge) {
                    AboutScreenWithCover(appBarState, viewData.aboutCampaignViewData, onBackButtonClick)
                } else {
                    AboutScreenWithHeader(appBarState, viewData.aboutCampaignViewData, onBackButtonClick)
                }
            }
            item(span = fullLineSpan) {
                // The booklet card is always shown with no tooltip and as not completed, and a
                // dimension resource caps its width.
                BookletTooltipCard(
                    Modifier
                        .padding(horizontal = horizontalPadding, vertical = LocalSpacing.current.small)
                        .widthIn(max = dimensionResource(2131165625)),
                    viewData.booklet,
                    TooltipViewData(TooltipViewData.TooltipKind.NO_TOOLTIP),
                    isCompleted = false,
                    onClick = onProgressCardClick,
                )
            }
            item(span = fullLineSpan) {
                CampaignProductSections(horizontalPadding)
            }
            item(span = fullLineSpan) {
                Spacer(Modifier.height(LocalSpacing.current.medium))
            }
            // Each item is keyed by its index in viewData.products.
            itemsIndexed(
                viewData.products,
                key = { index, _ -> index },
                // Two products per row on large screens, one per row otherwise.
                span = { _, _ -> GridItemSpan(if (screenSize.isLarge) 1 else 2) },
            ) { index, product ->
                val position = ItemRelativePosition(index, null)
                // On large screens the outer edge of each column gets the padding.
                val (start, end) = if (screenSize.isLarge && index % 2 == 0) {
                    // On a large screen, index 4 is even, so it sits in the left column with
                    // xLarge start and 0 end padding, while index 5 gets the reverse; on smaller
                    // screens every card gets large padding on both sides.
                    LocalSpacing.current.xLarge to 0.dp
                } else if (screenSize.isLarge && index % 2 != 0) {
                    0.dp to LocalSpacing.current.xLarge
                } else {
                    LocalSpacing.current.large to LocalSpacing.current.large
                }
                // The impression and the click both report product.id with the same position,
                // whose second field is always null here.
                ProductCard(
                    product = product,
                    modifier = Modifier
                        .padding(
                            start = start,
                            top = LocalSpacing.current.xSmall,
                            end = end,
                            bottom = LocalSpacing.current.xSmall,
                        )
                        .impression(index) { onProductImpression(product.id, position) },
                    onClick = { onProductClick(product.id, position) },
                )
            }
        }
        // The background is the theme background colour with its alpha taken from
        // appBarState.getFraction().
        CoverAppBar(
            LocalColors.current.background.copy(alpha = appBarState.getFraction()),
            0.dp,
            onBackButtonClick,
        )
    }
}
