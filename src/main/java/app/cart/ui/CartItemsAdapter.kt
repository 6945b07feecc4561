/*
 * Renders cart product rows in a paged list, drawing each ProductCardViewData as either a small or
 * a large product card composable. renderItem computes the row's ItemRelativePosition once, then
 * picks renderSmallProductCard or renderProductItem by the item's type. Each card callback is a
 * small action object built from this adapter, the item and the position. It is held with
 * remember, so it is rebuilt only when the item or its position changes. Both card types report
 * impressions through Modifier.impression, keyed by the formatted web shop item id.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.tordelio.DeferredActionRunner
import app.basket.ui.CardScreen
import app.basket.ui.ListItem
import app.compose.internal.PagingItemAdapter
import app.compose.wrappers.ActionLinkSection
import app.compose.wrappers.FooterSection
import app.compose.wrappers.PickAndMixSection
import app.feature.recipesearch.DisposableEffectHandler
import app.mapping.ConsentMapper
import app.mapping3.formatWebShopItemId
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.model.basket.ProductImpressionData
import app.model.basket.details
import app.model.basket.SmallProductCardViewData
import app.windowsize.ScreenSize
import app.swipe.ItemRelativePosition
import app.ui.components.WeightedRow
import app.ui.theme3.ThemeLocals
import app.util5.impression
import kotlin.Unit
import com.google.android.gms.internal.pal.C7_2
import androidx.compose.ui.unit.dp

/**
 * relativePositionProvider turns a row index and item into the ItemRelativePosition that every
 * callback below receives, and each action object is handed this adapter as its owner.
 */
internal class CartItemsAdapter(
    val onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onChooseAlternativeClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPickAndMixLabelClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onImpression: (ItemRelativePosition, ProductImpressionData) -> Unit,
    val relativePositionProvider: (index: Int, item: Any) -> ItemRelativePosition,
) : PagingItemAdapter<ProductCardViewData>(ProductCardViewData::class) {

    /**
     * Not a constructor parameter, so callers cannot supply it; PremiumLabelClickAction calls it
     * with the position and item when a large card's premium label is tapped.
     */
    val onActivatePremiumLabelClicked:
            (position: ItemRelativePosition, item: ProductCardViewData) -> Unit =
        CardImageKt()

    /**
     * Set from ConsentMapper when the adapter is created, not supplied by the caller.
     */
    val onSwipeToDelete: (ItemRelativePosition, SmallProductCardViewData) -> Unit =
        ConsentMapper.smallProductCardScrollMapper

    /**
     * The key is the formatted web shop item id, so two items with the same id get the same key;
     * ids must therefore be unique within one list.
     */
    override fun getKey(index: Int, item: ProductCardViewData) =
        with(item) { details.webShopItemId.formatWebShopItemId() }

    override fun createItemContent(item: ProductCardViewData) = ItemSpacingProvider(item)

    @Composable
    override fun renderItem(
        item: ProductCardViewData,
        index: Int,
        screenSize: ScreenSize,
    ) {
        // Recomputed on each recomposition from the current index, so a row that moves gets a new
        // position and, through the remember keys below, new callback objects.
        val uiModel = relativePositionProvider(index, item)

        // Only the small and large card types are drawn; because this when has no else branch, any
        // other ProductCardViewData subtype renders nothing for its row.
        when (item) {
            is SmallProductCardViewData -> {
                val productSku = item.details.webShopItemId.formatWebShopItemId()
                // Keeps the same impression callback instance across recompositions until the
                // position or the item changes.
                val onImpression = remember(uiModel, item) {
                    SmallCardAction(this, uiModel, item)
                }

                // The impression id is the same formatted id that getKey uses for this row.
                renderSmallProductCard(
                    item = item,
                    uiModel = uiModel,
                    modifier = Modifier.impression(productSku, onImpression),
                )
            }

            is LargeProductCardViewData -> {
                val productSku = item.details.webShopItemId.formatWebShopItemId()
                val onImpression = remember(uiModel, item) {
                    LargeCardAction(this, uiModel, item)
                }

                renderProductItem(
                    item = item,
                    uiModel = uiModel,
                    modifier = Modifier.impression(productSku, onImpression),
                )
            }
        }
    }

    @Composable
    private fun renderProductItem(
        item: LargeProductCardViewData,
        uiModel: ItemRelativePosition,
        modifier: Modifier,
    ) {
        // The large card fills the left child of a WeightedRow, and every ListItem callback
        // captures this adapter, the item and the current position.
        WeightedRow(modifier = modifier, leftChild = {
            ListItem(
                modifier = Modifier.fillMaxWidth(1f),
                item = item,
                onClick = remember(uiModel, item) {
                    SlotSelectAction(this@CartItemsAdapter, item, uiModel)
                },
                onSwipeToBuy = remember(uiModel, item) {
                    DeferredActionRunner(this@CartItemsAdapter, 1, uiModel, item)
                },
                onDelivery = remember(uiModel, item) {
                    DeliveryAction(this@CartItemsAdapter, item, uiModel)
                },
                onPlusClicked = remember(uiModel, item) {
                    ItemActionA(this@CartItemsAdapter, item, uiModel)
                },
                onActivatePremiumLabelClick = remember(uiModel, item) {
                    PremiumLabelClickAction(this@CartItemsAdapter, item, uiModel)
                },
                onImpression = remember(uiModel, item) {
                    DisposableEffectHandler(this@CartItemsAdapter, 1, uiModel, item)
                },
                onAddToCart = remember(uiModel, item) {
                    ItemActionC(this@CartItemsAdapter, item, uiModel)
                },
                onChooseAlternativeProductClick = remember(uiModel, item) {
                    ItemActionD(this@CartItemsAdapter, item, uiModel)
                },
            )
        })
    }

    @Composable
    private fun renderSmallProductCard(
        item: SmallProductCardViewData,
        uiModel: ItemRelativePosition,
        modifier: Modifier,
    ) {
        // The impression modifier is applied to the Column that holds both the card and its
        // trailing divider.
        Column(modifier = modifier) {
            CardScreen.renderCard(
                product = item,
                onProductTapHandler = remember(item, uiModel) {
                    ProductTapHandler(this@CartItemsAdapter, item, uiModel)
                },
                onIncreaseDiscount = remember(item, uiModel) {
                    BackPressAction(this@CartItemsAdapter, item, uiModel)
                },
                onCardSwipedToLeft = remember(item, uiModel) {
                    DiscountAction(this@CartItemsAdapter, item, uiModel)
                },
                onReduceDiscount = remember(item, uiModel) {
                    CardListItemAction(this@CartItemsAdapter, 0, uiModel, item)
                },
                onAddButtonClick = remember(item, uiModel) {
                    ActionRowAction(this@CartItemsAdapter, 0, uiModel, item)
                },
                onAddFragment = remember(item, uiModel) {
                    ActionComponentAction(this@CartItemsAdapter, item, uiModel)
                },
                onDecreaseDiscount = remember(item, uiModel) {
                    DctAction(this@CartItemsAdapter, 0, uiModel, item)
                },
                onRemoveFragment = remember(item, uiModel) {
                    ArticleAction(this@CartItemsAdapter, 0, uiModel, item)
                },
            ) {
                // The pick-and-mix section is added only when the item carries pickAndMixViewData;
                // when that is null, no section is added and no click callback is remembered.
                item.pickAndMixViewData?.let { viewData ->
                    val onPickAndMixLabelClick = remember(item, uiModel) {
                        ValueActionF(this@CartItemsAdapter, item, uiModel)
                    }
                    PickAndMixSection(
                        viewData = viewData,
                        modifier = Modifier.clickable(
                            onClick = onPickAndMixLabelClick,
                        ),
                    )
                }
                // The footer and the action link share one clickable modifier, so tapping either
                // one invokes the same ValueActionG callback.
                if (item.showActivatePremiumLabel) {
                    val onActivatePremiumLabelClick = remember(item, uiModel) {
                        ValueActionG(this@CartItemsAdapter, item, uiModel)
                    }
                    val footerModifier = Modifier.clickable(
                        onClick = onActivatePremiumLabelClick,
                    )
                    FooterSection.showFooter(footerModifier)
                    ActionLinkSection.showActionLink(footerModifier)
                }
            }
            // A divider follows every small card, with horizontal padding from C7_2.a() and no
            // vertical padding.
            HorizontalDivider(
                color = ThemeLocals.colors.current.divider,
                modifier = Modifier.padding(horizontal = C7_2.a(), vertical = 0.dp)
            )
        }
    }
}
