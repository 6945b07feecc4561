/*
 * Adapts each SponsoredFenvoTiaViewData of the paging list into a FenvoTiaSection built from its
 * title, subtitle and products. Most product callbacks go through lambdas that call the matching
 * constructor property; the minus click instead goes through LaneCallback with kind 0, which casts
 * its target back to this delegate and calls onMinusClicked. The header button comes from
 * LaneSectionContent, given this delegate, the lane index and the item, and the section's default
 * location is read from laneIndexProvider.
 */
package app.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.FenvoTiaSection
import app.windowsize.ScreenSize
import app.compose.internal.PagingItemAdapter
import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import app.richcontent.impression
import shop.ui.events.SponsoredFenvoTiaViewData
import app.ui.theme3.LocalSpacing

/**
 * Renders a sponsored product lane and forwards the callbacks of its products.
 */
class FenvoTiaDelegate(
    val laneIndexProvider: LaneIndexProvider,
    val onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onLaneImpression: PickAndMixLaneImpressionHandler,
    val onShowAllClicked: (Int, SponsoredFenvoTiaViewData) -> Unit,
) : PagingItemAdapter<SponsoredFenvoTiaViewData>(
    SponsoredFenvoTiaViewData::class) {

    /**
     * laneIndex, supplied by the paging adapter, is both the impression key and the index handed
     * to the lane impression handler and the header button.
     */
    @Composable
    override fun renderItem(
        item: SponsoredFenvoTiaViewData,
        laneIndex: Int,
        screenSize: ScreenSize,
        modifier: Modifier
    ) {
        FenvoTiaSection(
            modifier = modifier.impression(laneIndex) {
                // Passes the same index the impression is keyed on, so
                // PickAndMixLaneImpressionHandler records the lane under that position.
                onLaneImpression(laneIndex, item)
            }.padding(
                top = LocalSpacing.current.laneSpacing()
            ),
            laneTitle = item.title,
            laneSubtitle = item.subtitle,
            products = item.products,
            getDefaultLocation = laneIndexProvider,
            headerAction = { LaneSectionContent(this@FenvoTiaDelegate, laneIndex, item)() },
            onProductClicked = { position, product -> onProductClicked(position, product) },
            onPlusClicked = { position, product -> onPlusClicked(position, product) },
            onMinusClicked = LaneCallback(this, 0),
            onPickAndMixLabelClick = { position, product -> onPickAndMixLabelClick(position, product) },
            onChooseAlternativeClick = { position, product -> onChooseAlternativeClick(position, product) },
            onProductImpression = { position, product -> onProductImpression(position, product) },
        )
    }
}
