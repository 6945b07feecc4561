/*
 * Renders paged product items in a lazy grid as either a large or a small product card, and routes
 * each user action on a card back to the constructor callbacks. renderItem hands each item to
 * ProductCard. ProductCard asks the relative position provider for the item's position once, then
 * picks the large or small layout from the display. Both layouts wrap the card in an impression
 * modifier keyed by the formatted webshop id, the same value getKey returns. Each handler forwards
 * that position and the card's view data to the matching callback.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.basket.ui.ListItem
import app.basket.ui.renderCard
import app.compose.internal.PagingItemAdapter
import app.compose.wrappers.showActionLink
import app.compose.wrappers.showFooter
import app.compose.wrappers.showViewDataText
import app.mapping3.formatWebShopItemId
import app.model.basket.LargeProductCard
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.model.basket.ResponsiveProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.components.WeightedRow
import app.util5.impression
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import productcard.AdaptiveCardSizeHelper
import com.google.android.gms.internal.pal.C7_2

/**
 * All callbacks default to no-ops, so callers pass only the ones they handle. The default position
 * provider reports each card's own index.
 */
class ProductCarouselDelegate(
    val onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onChooseAlternativeClicked: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onSwipeToDelete: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onPickAndMixLabelClicked: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onActivatePremiumLabelClicked: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> },
    val onImpression: (ItemRelativePosition, LargeProductCard) -> Unit = { _, _ -> },
    val relativePositionProvider: (index: Int, Any?) -> ItemRelativePosition = delegate@ { index, _ -> ItemRelativePosition(index) }
) : PagingItemAdapter<ResponsiveProductCardViewData>(ResponsiveProductCardViewData::class) {

    // Called for each item by the adapter. The plain Modifier adds no outer sizing or padding
    // here, so the card layouts decide their own.
    @Composable
    override fun renderItem(item: ResponsiveProductCardViewData, index: Int, screenSize: ScreenSize) {
        ProductCard(item, index, screenSize, modifier = Modifier)
    }

    // The key always comes from the small card's original product, even when the large card is
    // shown, so switching layouts leaves the key unchanged. Two items that share a webshop id
    // yield equal keys.
    override fun getKey(index: Int, item: ResponsiveProductCardViewData): Any =
        item.smallProductCardViewData.originalProduct.webshopId.formatWebShopItemId()

    // Each card takes the adapter's default span; the cards are drawn through renderItem.
    override fun createItemContent(item: ResponsiveProductCardViewData): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        super.createItemContent(item)

    // This is public, so a card can be drawn outside renderItem with a caller's modifier. That
    // modifier is extended with impression tracking rather than replaced.
    @Composable
    fun ProductCard(item: ResponsiveProductCardViewData, index: Int, screenSize: ScreenSize, modifier: Modifier) {
        // Computed once per composition and captured by every handler in both branches, so all
        // callbacks for one card report the same position. With the default provider, index 3
        // gives ItemRelativePosition(3).
        val relativePosition = relativePositionProvider(index, item)
        // Large swipeable cards once the display carries the tablet carousel, otherwise the small
        // card with its labels.
        if (AdaptiveCardSizeHelper().isDisplayForTabletCarousel()) {
            // The impression here reports the large view data, while the small branch reports the
            // small view data. Both branches build the impression key from the same webshop id.
            SwipeContainer(
                item.largeProductCardViewData,
                relativePosition,
                modifier.impression(
                    key = item.smallProductCardViewData.originalProduct.webshopId.formatWebShopItemId(),
                    onImpression = { onImpression(relativePosition, item.largeProductCardViewData) },
                ),
            )
        } else {
            // The whole responsive item is passed in, not just its small view data, because the
            // handlers hand the parent item to the callbacks.
            SmallProductCardContent(
                parentViewData = item,
                relativePosition,
                modifier.impression(
                    key = item.smallProductCardViewData.originalProduct.webshopId.formatWebShopItemId(),
                    onImpression = { onImpression(relativePosition, item.smallProductCardViewData) },
                ),
            )
        }
    }

    // Only the row's left child is filled, and no swipe callbacks are wired here, so
    // onSwipedToFavorize and onSwipeToDelete are reached only from the small card.
    @Composable
    fun SwipeContainer(
        productDetailsViewData: LargeProductCardViewData,
        relativePosition: ItemRelativePosition,
        modifier: Modifier,
    ) {
        // Each handler is remembered with relativePosition and the view data as its keys. It keeps the same lambda
        // instance across recompositions and is rebuilt only when the position or view data changes.
        WeightedRow(
            modifier = modifier,
            leftChild = {
                // The large card's callbacks carry no view data, so each reports the card's own.
                // Its stepper's plus and minus are onFirstAction/onLongClick, its swap, chevron
                // and action label the choose-alternative handler.
                ListItem(
                    Modifier,
                    viewData = productDetailsViewData,
                    onClick = remember(relativePosition, productDetailsViewData) {
                        {
                            // A tap opens the product and reports the large view data as the
                            // clicked item.
                            onProductClicked(
                                relativePosition,
                                productDetailsViewData
                            )
                        }
                    },
                    onLongClick = remember(relativePosition, productDetailsViewData) {
                        {
                            onMinusClicked(
                                relativePosition,
                                productDetailsViewData
                            )
                        }
                    },
                    onFirstAction = remember(relativePosition, productDetailsViewData) {
                        {
                            onPlusClicked(
                                relativePosition,
                                productDetailsViewData
                            )
                        }
                    },
                    activatePremiumListener = { onActivatePremiumLabelClicked(relativePosition, productDetailsViewData) },
                    setProductQuantityListener = { onPickAndMixLabelClicked(relativePosition, it) },
                    onSecondAction = { onChooseAlternativeClicked(relativePosition, productDetailsViewData) },
                    onThirdAction = { onChooseAlternativeClicked(relativePosition, productDetailsViewData) },
                )
            }
        )
    }

    // Lays out the small card and its divider in one column, so the impression modifier applied to
    // the column covers both.
    @Composable
    private fun SmallProductCardContent(
        parentViewData: ResponsiveProductCardViewData,
        relativePosition: ItemRelativePosition,
        modifier: Modifier,
    ) {
        Column(modifier = modifier) {
            // The card body is built from the small view data, but every callback below receives
            // parentViewData, so listeners get the full responsive item.
            val viewData = parentViewData.smallProductCardViewData
            // renderCard's numbered callbacks: first minus, second plus, third and fourth the right
            // and left swipes, fifth the premium label, sixth the alternative, seventh the chevron
            // (a sponsored card's, which opens the product).
            renderCard(
                viewData = viewData,
                viewDataCallback = {
                    onProductClicked(relativePosition, parentViewData)
                },
                onFirstButtonClickCallback = {
                    onMinusClicked(relativePosition, parentViewData)
                },
                onSecondButtonClickCallback = {
                    onPlusClicked(relativePosition, parentViewData)
                },
                onThirdButtonClickCallback = {
                    onSwipedToFavorize(relativePosition, parentViewData)
                },
                onFourthButtonClickCallback = {
                    onSwipeToDelete(relativePosition, parentViewData)
                },
                onFifthButtonClickCallback = {
                    onActivatePremiumLabelClicked(relativePosition, parentViewData)
                },
                onSixthButtonClickCallback = {
                    onChooseAlternativeClicked(relativePosition, parentViewData)
                },
                onSeventhButtonClickCallback = {
                    onProductClicked(relativePosition, parentViewData)
                },
            ) {
                // The trailing block adds optional labels under the card. It reads the same small
                // view data as viewData above.
                val smallViewData = parentViewData.smallProductCardViewData
                val pickAndMixViewData = smallViewData.pickAndMixViewData
                if (pickAndMixViewData != null) {
                    // Drawn only when pick-and-mix data exists. Tapping the text reports the
                    // parent item, whereas the large card reports whatever value its quantity
                    // listener is given.
                    showViewDataText(
                        pickAndMixViewData.textLabel,
                        Modifier.clickable { onPickAndMixLabelClicked(relativePosition, parentViewData) },
                    )
                }
                if (smallViewData.showActivatePremiumLabel) {
                    // One clickable modifier is shared by the action link and the footer, so a tap
                    // on either fires onActivatePremiumLabelClicked with the same position and
                    // item.
                    val premiumLabelModifier =
                        Modifier.clickable { onActivatePremiumLabelClicked(relativePosition, parentViewData) }
                    showActionLink(premiumLabelModifier)
                    showFooter(premiumLabelModifier)
                }
            }
            // Each small card ends with a themed divider, while large cards draw none. The divider
            // color is read from the current theme at composition, so it follows theme changes on
            // recomposition.
            Divider(
                modifier = Modifier.padding(horizontal = C7_2.a()),
                color = ThemeLocals.colors.current.divider,
            )
        }
    }
}
