/*
 * Draws one product-detail block for a lazy-list slot, choosing the composable by the runtime type
 * of the view data stored at that index. Cart lanes, a product list, a Nutri-Score panel, an
 * expandable card, a recipes row and a footer each get their own branch. Every interactive block
 * gets small callback objects that wrap the shared onAction sink and turn clicks, plus or minus
 * presses and impressions into UiEvent values. The class keeps no state beyond the block list and
 * the sink; the lazy list calls invoke once per composed index.
 */
package app.blocks

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.cart.ui.FenvoTiaSection
import app.design.utils.resources
import app.feed.ui.TitledCard
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.product.details.ProductDetailFavoriteRecipesLaneContent
import app.ui.filter.show
import app.ui.message.NixFooter
import app.ui.message.NutriScore
import app.ui.message.ProductItem
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import productdetail.viewdata.ProductExtraInfoViewData
import productdetail.viewdata.ProductDetailNutriscoreViewData
import productdetail.viewdata.ProductDetailContent
import productdetail.viewdata.ProductRelatedVirtualBundlesViewData as RelatedVirtualBundlesViewData
import productdetail.viewdata.ProductVariantLaneViewData as VariantLaneViewData
import productdetail.viewdata.FenvoLorProductListViewData
import productdetails.presentation.ProductCrossSellLaneViewData as CrossSellLaneViewData
import ui.event.UiEvent

/**
 * The list is read only by index and every callback built here forwards to the one onAction sink.
 */
class BlockListContent(
    private val items: List<ProductDetailContent>,
    private val onAction: (UiEvent) -> Unit
) {

    // Renders the block at [index] of the product detail list.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size, so the
        // caller's item count must match this list.
        val item = items[index]
        // animateItemPlacement exists only on LazyItemScope, hence the with(scope); moves of this
        // block animate over 500 ms.
        val modifier = with(scope) {
            Modifier.animateItemPlacement(tween(durationMillis = 500))
        }
        // Compact screens get the medium spacing, others the large one; it only becomes top
        // padding of the three product lanes and the recipes row.
        val spacing = if (ThemeLocals.screenSize.current.isCompact) {
            ThemeLocals.spacings.current.mediumSpacing()
        } else {
            ThemeLocals.spacings.current.largeSpacing()
        }
        // Types are tested in order, and an item matching no branch draws nothing.
        if (item is CrossSellLaneViewData) {
            // Sink-based callbacks are remembered keyed on onAction, so the same object survives
            // recompositions until the sink changes; the others are remembered without keys.
            FenvoTiaSection(
                modifier = modifier.padding(top = spacing),
                title = item.headerText.resolve(resources()),
                products = item.products,
                laneIndexProvider = remember { ZeroSupplier },
                onProductClicked = remember(onAction) { ProductPositionActionG(onAction) },
                onPlusClicked = remember(onAction) { MoveItemEventFactory(onAction) },
                onMinusClicked = remember(onAction) { EditItemEventFactory(onAction) },
                onPickAndMixLabelClick = remember { UnusedPositionProductCallback },
                onChooseAlternativeClick = remember { UnusedPositionProductHandler },
                onProductImpression = remember(onAction) { SwapItemEventFactory(onAction) }
            )
        } else if (item is VariantLaneViewData) {
            // Plus, minus and impressions become add-to-cart, remove-from-cart and impression
            // ProductEvents carrying the product and its position; the pick-and-mix and
            // alternative callbacks have empty bodies.
            FenvoTiaSection(
                modifier = modifier.padding(top = spacing),
                title = item.title.resolve(resources()),
                products = item.products,
                laneIndexProvider = remember { ZeroProvider },
                onProductClicked = remember(onAction) { RemoveItemEventFactory(onAction) },
                onPlusClicked = remember(onAction) { ProductPositionActionA(onAction) },
                onMinusClicked = remember(onAction) { ProductPositionActionB(onAction) },
                onPickAndMixLabelClick = remember { NoOpActionOne },
                onChooseAlternativeClick = remember { NoOpActionTwo },
                onProductImpression = remember(onAction) { ProductPositionActionC(onAction) }
            )
        } else if (item is RelatedVirtualBundlesViewData) {
            // Clicks, plus, minus and impressions map to click, add-to-cart, remove-from-cart and
            // impression events; both label callbacks have empty bodies.
            FenvoTiaSection(
                modifier = modifier.padding(top = spacing),
                title = item.title.resolve(resources()),
                products = item.products,
                laneIndexProvider = remember { ZeroSupplierAlt },
                onProductClicked = remember(onAction) { ProductPositionActionD(onAction) },
                onPlusClicked = remember(onAction) { ProductPositionActionE(onAction) },
                onMinusClicked = remember(onAction) { ProductPositionActionF(onAction) },
                onPickAndMixLabelClick = remember { NoOpActionThree },
                onChooseAlternativeClick = remember { NoOpActionFour },
                onProductImpression = remember(onAction) { ProductPositionActionH(onAction) }
            )
        } else if (item is FenvoLorProductListViewData) {
            ProductItem(
                item = item,
                onProductClicked = remember(onAction) { ProductPositionActionI(onAction) },
                onPlusClicked = remember(onAction) { ProductActionLambda1(onAction) },
                onMinusClicked = remember(onAction) { ProductActionLambda2(onAction) },
                onChooseAlternativeClicked = remember { NoOpProductLambda },
                onProductImpression = remember(onAction) { ProductActionLambda3(onAction) }
            )
        } else if (item is ProductDetailNutriscoreViewData) {
            // Keyed on item as well as onAction because the link callback captures the item.
            NutriScore(
                modifier = modifier,
                nutriScoreViewData = item.nutriScoreViewData,
                onNutriScoreLinkClick = remember(onAction, item) { ActionFunction0(onAction, item) }
            )
        } else if (item is ExpandableViewData) {
            // This branch resolves its title with the resources of LocalContext rather than the
            // resources() helper.
            val context = LocalContext.current
            val resources = context.resources
            TitledCard(
                modifier = modifier,
                title = item.expandText.resolve(resources),
                onClick = remember(onAction, item) { ActionFunction0Factory(item, onAction) },
                isExpanded = item.isExpanded,
                content = { ContentLambda(item, onAction)() }
            )
        } else if (item is ProductDetailFavoriteRecipesLaneContent) {
            // The title is remembered keyed on the item and resources, so it is resolved again
            // when either of them changes.
            val res = resources()
            val title = remember(item, res) { item.recipesLaneViewData.title.resolve(res) }
            // Each row is drawn by a RecipeItemRowContent built from the item, sink and resolved
            // title, then called with the row index, recipe and row modifier; C7_2.a() feeds both
            // paddings.
            show(
                modifier = Modifier.padding(top = spacing),
                accessibilityLabel = title,
                rowItems = item.recipesLaneViewData.items,
                horizontalContainerPadding = C7_2.a(),
                bottomPadding = C7_2.a(),
                onRowItem = { index, recipe, rowModifier -> RecipeItemRowContent(item, onAction, title)(index, recipe, rowModifier) }
            )
        } else if (item is ProductExtraInfoViewData) {
            // The footer always gets showNix18 set to true.
            NixFooter(
                viewData = item,
                onNixFooterClick = remember(onAction) { ClickAction(onAction) },
                showNix18 = true
            )
        }
    }
}
