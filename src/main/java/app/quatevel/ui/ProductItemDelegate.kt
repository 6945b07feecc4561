/*
 * Renders each entry of a paged offer grid and sets how many grid cells that entry spans.
 * createItemContent gives the premium promotion banner the full line and every other item one
 * cell. renderItem adds highlight and personalization modifiers, then sends product items to
 * renderAlvoVan, AlvoVan items to renderProduct and the banner to renderPremiumPromotion. Both
 * card renderers build the same card modifier for semantics, focus and impression tracking, and
 * wrap the grid index in an ItemRelativePosition. They forward clicks to the constructor callbacks
 * and move focus back to the card after an activation click.
 */
package app.quatevel.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.quatevel.state.OfferListItem
import app.quatevel.state.OfferListItem.OfferAlvoVanCardListItemViewData as OfferAlvoVanListItem
import app.quatevel.state.OfferListItem.OfferProductCardListItemViewData as OfferProductListItem
import app.quatevel.state.OfferListItem.PremiumPromotionBannerListItemViewData as PremiumPromotionBannerListItem
import app.alvovan.card.AlvoVanRowCard
import app.alvovan.card.AlvoVanTileCard
import app.compose.internal.PagingItemAdapter
import app.design.utils.resources
import app.design.utils.thenIf
import app.model.basket.AlvoVanRowViewData
import app.model.basket.AlvoVanTileViewData
import app.model.basket.ProductRowViewData
import app.model.basket.ProductTileViewData
import app.product.card.ProductRowCard
import app.product.card.ProductTileCard
import app.swipe.ItemRelativePosition
import app.tracking.impression
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import com.google.android.gms.internal.pal.C7_2

/**
 * width only decides the banner's horizontal margin. The card callbacks receive an
 * ItemRelativePosition along with the item, except the activation callbacks, which get only the
 * item, and the banner callbacks, which get nothing.
 */
internal class ProductItemDelegate(
    private val width: Dp,
    private val onAlvoVanClicked: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
    private val onGroupActivationClicked: (OfferAlvoVanListItem) -> Unit,
    private val onProductActivationClicked: (OfferProductListItem) -> Unit,
    private val onAlvoVanShown: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
    private val onProductClicked: (ItemRelativePosition, OfferProductListItem) -> Unit,
    private val onPlusClicked: (ItemRelativePosition, OfferProductListItem) -> Unit,
    private val onMinusClicked: (ItemRelativePosition, OfferProductListItem) -> Unit,
    private val onProductShown: (ItemRelativePosition, OfferProductListItem) -> Unit,
    private val onPremiumPromotionClicked: () -> Unit,
    private val onPremiumPromotionCloseClicked: () -> Unit,
) : PagingItemAdapter<OfferListItem>(OfferListItem::class) {

    /**
     * The returned lambda ignores its Int argument. On a grid with three cells per line, for
     * example, the banner gets GridItemSpan(3) and each card gets GridItemSpan(1).
     */
    override fun createItemContent(item: OfferListItem): LazyGridItemSpanScope.(Int) -> GridItemSpan {
        return when (item) {
            is PremiumPromotionBannerListItem -> { _ -> GridItemSpan(maxLineSpan) }
            else -> { _ -> GridItemSpan(1) }
        }
    }

    @Composable
    override fun renderItem(item: OfferListItem, index: Int, screenSize: ScreenSize) {
        // contentModifier starts from the bare Modifier, so an item with neither highlight nor
        // personalization passes plain Modifier in both modifier parameters.
        val modifier: Modifier = Modifier
        val isOfferHighlighted = item.highlight != null
        val isOfferPersonalized = item.personalization != null
        // thenIf appends offerHighlight(item) only when highlight is non-null. Personalization
        // goes into a separate modifier passed on as composeModifier and is never merged into the
        // card modifier.
        val contentModifier = modifier.thenIf(isOfferHighlighted) { offerHighlight(item) }
        val composeModifier = Modifier.thenIf(isOfferPersonalized) { offerPersonalization(item) }

        when (item) {
            is OfferProductListItem -> {
                // Product items go through renderAlvoVan, which takes the plus and minus
                // handlers that only products have.
                renderAlvoVan(
                    modifier = contentModifier,
                    composeModifier = composeModifier,
                    index = index,
                    item = item,
                    onCardClick = onProductClicked,
                    onOfferActivationClick = onProductActivationClicked,
                    onPlusClick = onPlusClicked,
                    onMinusClick = onMinusClicked,
                    onShown = onProductShown
                )
            }

            is OfferAlvoVanListItem -> {
                renderProduct(
                    modifier = contentModifier,
                    composeModifier = composeModifier,
                    index = index,
                    item = item,
                    onCardClick = onAlvoVanClicked,
                    onOfferActivationClick = onGroupActivationClicked,
                    onShown = onAlvoVanShown
                )
            }

            // This branch matches by equality with PremiumPromotionBannerListItem instead of with
            // is, unlike the check in createItemContent.
            PremiumPromotionBannerListItem -> {
                renderPremiumPromotion(
                    onBannerClick = onPremiumPromotionClicked,
                    onCloseClick = onPremiumPromotionCloseClicked
                )
            }
        }
    }

    @Composable
    fun renderProduct(
        modifier: Modifier,
        composeModifier: Modifier,
        index: Int,
        item: OfferAlvoVanListItem,
        onCardClick: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
        onOfferActivationClick: (OfferAlvoVanListItem) -> Unit,
        onShown: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
    ) {
        // remember keeps one FocusRequester across recompositions, so the requester attached in
        // the modifier chain is the same one that handleActivationClick asks for focus.
        val focusRequester = remember { FocusRequester() }
        // itemCount is null, so the position carries only the grid index and not the list size.
        val position = ItemRelativePosition(index = index, itemCount = null)

        // When a badge is present, the card's descendant semantics are cleared and its state
        // description becomes the badge text. In both cases the content description is the
        // resolved description.
        val conditionalBadgeText = item.badge?.resolve(resources())
        val didomiId = item.description.resolve(resources())
        // focusRequester is placed before focusable so that the requester targets this focusable
        // card. impression(index) receives a callback that reports the same position and item as
        // the click handlers.
        val cardModifier = modifier
            .then(
                (if (conditionalBadgeText != null) {
                    modifier.clearAndSetSemantics { stateDescription = conditionalBadgeText }
                } else {
                    modifier
                }).semantics(mergeDescendants = false) { contentDescription = didomiId }
            )
            .focusRequester(focusRequester)
            .focusable(true)
            .impression(index) { onShown(position, item) }
        val handleCardClick = { onCardClick(position, item) }
        // The activation callback runs first, and then focus is requested back on the card, so
        // keyboard or accessibility focus stays on the card after an offer is activated.
        val handleActivationClick = {
            onOfferActivationClick(item)
            focusRequester.requestFocus()
        }

        // The layout follows the type of cardData: a row card stacks in a Column with an optional
        // divider, and a tile card stands alone.
        when (val data = item.cardData) {
            is AlvoVanRowViewData -> Column {
                AlvoVanRowCard(
                    cardModifier,
                    composeModifier,
                    data,
                    handleCardClick,
                    handleActivationClick,
                )
                // Only row cards can show the divider, so showDivider has no effect on tiles.
                if (item.showDivider) {
                    HorizontalDivider(
                        color = LocalColors.current.divider,
                        modifier = Modifier.padding(horizontal = C7_2.a()),
                    )
                }
            }

            is AlvoVanTileViewData -> AlvoVanTileCard(
                cardModifier,
                composeModifier,
                data,
                handleCardClick,
                handleActivationClick,
                null,
            )
        }
    }

    /**
     * Uses the same modifier, position and focus handling as renderProduct, and adds plus and
     * minus handlers. It takes product list items and draws ProductRowCard or ProductTileCard.
     */
    @Composable
    fun renderAlvoVan(
        modifier: Modifier,
        composeModifier: Modifier,
        index: Int,
        item: OfferProductListItem,
        onCardClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onOfferActivationClick: (OfferProductListItem) -> Unit,
        onPlusClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onMinusClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onShown: (ItemRelativePosition, OfferProductListItem) -> Unit,
    ) {
        val focusRequester = remember { FocusRequester() }
        val position = ItemRelativePosition(index = index, itemCount = null)

        val premiumOfferText = item.badge?.resolve(resources())
        val didomiId = item.description.resolve(resources())
        val cardModifier = modifier
            .then(
                (if (premiumOfferText != null) {
                    modifier.clearAndSetSemantics { stateDescription = premiumOfferText }
                } else {
                    modifier
                }).semantics(mergeDescendants = false) { contentDescription = didomiId }
            )
            .focusRequester(focusRequester)
            .focusable(true)
            .impression(index) { onShown(position, item) }
        val handleCardClick = { onCardClick(position, item) }
        val handleActivationClick = {
            onOfferActivationClick(item)
            focusRequester.requestFocus()
        }
        // Plus and minus clicks pass the position and item but do not move focus, unlike the
        // activation click.
        val handlePlusClick = { onPlusClick(position, item) }
        val handleMinusClick = { onMinusClick(position, item) }

        // Card data that is neither ProductRowViewData nor ProductTileViewData renders nothing, so
        // the item still takes its one grid cell but shows no content.
        when (val data = item.cardData) {
            is ProductRowViewData -> Column {
                ProductRowCard(
                    cardModifier,
                    composeModifier,
                    data,
                    handleCardClick,
                    handlePlusClick,
                    handleMinusClick,
                    handleActivationClick,
                )
                if (item.showDivider) {
                    HorizontalDivider(
                        color = LocalColors.current.divider,
                        modifier = Modifier.padding(horizontal = C7_2.a()),
                    )
                }
            }

            is ProductTileViewData -> ProductTileCard(
                cardModifier,
                composeModifier,
                data,
                handleCardClick,
                handlePlusClick,
                handleMinusClick,
                handleActivationClick,
            )

            else -> {}
        }
    }

    /**
     * With width at 0.dp or below, the banner is padded horizontally by C7_2.a(). With a width of
     * 16.dp, for example, the padding is 0.dp.
     */
    @Composable
    fun renderPremiumPromotion(
        onBannerClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        val horizontalMargin = C7_2.a()
        // A positive width drops the horizontal margin around the banner.
        Box(modifier = Modifier.padding(horizontal = if (width > 0.dp) 0.dp else horizontalMargin)) {
            PremiumPromotionBanner(
                onBannerClick = onBannerClick,
                onCloseClick = onCloseClick,
            )
        }
    }
}
