/*
 * Adapts OfferItemViewData entries for a paged lazy grid by supplying, for each item, a span rule
 * and a composable body. renderItem picks the card or banner composable by item type and wraps it
 * in padding. That padding comes from the item's index, the column count spanCount and the screen
 * size class. The padding helpers read spacing tokens from the LocalSpacings composition local, so
 * they can only run inside composition. The click and impression lambdas given to the constructor
 * are passed on unchanged to the card composables.
 */
package app.offers.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.scratch2.ForecastSection
import app.swipe.ItemRelativePosition
import app.ui.theme3.LocalSpacings
import bonus.AlvoVanOfferCardViewData
import bonus.ProductOfferCardViewData
import app.windowsize.ScreenSize

/**
 * spanCount is the number of grid columns. It drives both the column-position padding and the
 * full-row span of info banners, so it must match the grid's real column count.
 */
class OfferItemAdapterDelegate(
    val onProductClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    val onAlvoVanClicked: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    val onMinusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    val onProductImpression: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    val onAlvoVanImpression: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    val relativePositionProvider: (Int, Any) -> ItemRelativePosition,
    val spanCount: Int,
) : PagingItemAdapter<OfferItemViewData>(
    itemType = OfferItemViewData::class,
) {
    /**
     * Returns a new SpanSizeLambda for each item, capturing the item and this delegate, so the
     * span depends on the item's type and the current spanCount.
     */
    override fun createItemContent(item: OfferItemViewData): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        SpanSizeLambda(
            item = item,
            delegate = this
        )

    @Composable
    override fun renderItem(
        item: OfferItemViewData,
        index: Int,
        screenSize: ScreenSize,
    ) {
        // This is computed before the branch even though info banners ignore it and use their own
        // padding.
        val padding = cellPadding(
            index = index,
            screenSize = screenSize
        )

        when (item) {
            is OfferItemViewData.ProductOfferCardItemViewData -> {
                ProductOfferCard(
                    index = index,
                    offer = item,
                    onProductClicked = onProductClicked,
                    onPlusClicked = onPlusClicked,
                    onMinusClicked = onMinusClicked,
                    onProductImpression = onProductImpression,
                    relativePositionProvider = relativePositionProvider,
                    modifier = Modifier
                        .padding(
                            paddingValues = padding
                        )
                )
            }

            is OfferItemViewData.AlvoVanOfferCardItemViewData -> {
                AlvoVanOfferCard(
                    index = index,
                    offer = item,
                    onAlvoVanClicked = onAlvoVanClicked,
                    onAlvoVanImpression = onAlvoVanImpression,
                    relativePositionProvider = relativePositionProvider,
                    modifier = Modifier
                        .padding(
                            paddingValues = padding
                        )
                )
            }

            is OfferItemViewData.InfoBannerViewData -> {
                // Banners fill the whole row, so they get equal outer margins on both sides
                // instead of padding based on their column.
                val bannerPadding = infoBannerPadding(screenSize)

                ForecastSection(
                    modifier = Modifier
                        .padding(
                            paddingValues = bannerPadding
                        ),
                    item = item
                )
            }
        }
    }

    @Composable
    private fun cellPadding(
        index: Int,
        screenSize: ScreenSize,
    ): PaddingValues {
        val cols = spanCount

        // With one column, or a zero or negative count, every cell gets plain screen padding; this
        // also keeps the modulo below from dividing by zero.
        if (cols <= 1) {
            return screenPadding(screenSize)
        }

        // Outer columns get the edge margin, inner columns only the gutter.
        val position = (index + 1) % cols
        // For example, with 3 columns index 0 gives position 1 (left), index 1 gives 2 (middle:
        // start gutter, end 0) and index 2 gives 0 (right). With 2 columns, even indices are left
        // and odd ones are right.
        val isLeft = position == 1
        val isRight = position == 0

        return when (screenSize) {
            ScreenSize.XSmall,
            ScreenSize.Small,
                -> {
                // Compact sizes use the margin and gutter tokens. Only the rightmost column gets
                // an end margin, because each inner cell's start gutter already separates it from
                // its left neighbour.
                PaddingValues(
                    start = if (isLeft) LocalSpacings.current.margin else LocalSpacings.current.gutter,
                    end = if (isRight) LocalSpacings.current.margin else 0.dp,
                    bottom = LocalSpacings.current.gutter,
                )
            }

            ScreenSize.Medium,
            ScreenSize.Large,
            ScreenSize.XLarge,
                -> {
                // Wider sizes follow the same left and right rule with the grid-specific margin
                // and gutter tokens.
                PaddingValues(
                    start = if (isLeft) LocalSpacings.current.gridMargin else LocalSpacings.current.gridGutter,
                    end = if (isRight) LocalSpacings.current.gridMargin else 0.dp,
                    bottom = LocalSpacings.current.gridGutter,
                )
            }
        }
    }

    @Composable
    private fun infoBannerPadding(
        screenSize: ScreenSize,
    ): PaddingValues {
        // In a single column, banners fall back to the same screen padding as cards, so both line
        // up.
        if (spanCount <= 1) {
            return screenPadding(screenSize)
        }

        return when (screenSize) {
            ScreenSize.XSmall,
            ScreenSize.Small,
                -> {
                PaddingValues(
                    start = LocalSpacings.current.margin,
                    end = LocalSpacings.current.margin,
                    bottom = LocalSpacings.current.gutter,
                )
            }

            ScreenSize.Medium,
            ScreenSize.Large,
            ScreenSize.XLarge,
                -> {
                PaddingValues(
                    start = LocalSpacings.current.gridMargin,
                    end = LocalSpacings.current.gridMargin,
                    bottom = LocalSpacings.current.gridGutter,
                )
            }
        }
    }

    /**
     * Padding for a single-column layout: compact screens get margin on both sides and gutter
     * below. Medium and wider screens get wideMargin on the sides and margin as the bottom gap.
     */
    @Composable
    private fun screenPadding(
        screenSize: ScreenSize,
    ) =
        when (screenSize) {

            ScreenSize.XSmall,
            ScreenSize.Small,
                -> {
                PaddingValues(
                    start = LocalSpacings.current.margin,
                    end = LocalSpacings.current.margin,
                    bottom = LocalSpacings.current.gutter
                )
            }

            ScreenSize.Medium,
            ScreenSize.Large,
            ScreenSize.XLarge,
                -> {
                PaddingValues(
                    start = LocalSpacings.current.wideMargin,
                    end = LocalSpacings.current.wideMargin,
                    bottom = LocalSpacings.current.margin
                )
            }
        }
}
