/*
 * Builds the stacked content of a constrained box for a recipe page. The layers are a parallax
 * pager header, a scrolling list of recipe sections, a top bar, an optional header action button,
 * and a product card pinned to the bottom. All of them share one LazyListState and one offset
 * state, so list scrolling drives the header's parallax and the scaling. Measured sizes flow back
 * out through the mutable int states passed in. Children are emitted in this order, so later ones
 * draw over earlier ones.
 */
package app.recipe.ui4

import app.cart.ui3.ProductCard
import app.cart.ui3.RecipeTopBar
import shopping.intent.state.GarleTroState
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.RecipeDetailViewData
import app.recipe.viewdata.TagItemViewData
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens as LocalAppDimensions
import app.ui.theme3.LocalShapes as LocalAppSizes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density

/**
 * Invoked with the BoxWithConstraints scope, whose maxHeight sets every height below.
 */
class PagerContent(
    val scrollState: LazyListState,
    val recipe: RecipeDetailViewData,
    val onIngredientTap: () -> Unit,
    val intent: GarleTroState,
    val onIndexChange: (Int) -> Unit,
    val onIngredient: (Int, IngredientViewData) -> Unit,
    val onZoomIn: () -> Unit,
    val onZoomOut: () -> Unit,
    val onSelect: (GarleTroState) -> Unit,
    val onLongPress: (GarleTroState) -> Unit,
    val onShare: (Int) -> Unit,
    val onAction: () -> Unit,
    val onSave: () -> Unit,
    val onRotate: (TagItemViewData) -> Unit,
    val onDelete: () -> Unit,
    val onFooterTap: () -> Unit,
    val onMore: () -> Unit,
    val onDismiss: () -> Unit,
    val onViewProduct: () -> Unit,
    val density: Density,
    val pageState: MutableIntState,
    val offset: State<Float>,
    val sizeState: MutableIntState,
    val pageCountState: MutableIntState,
    val zoomState: MutableIntState,
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // The pager takes 60 percent of the available height, so 600dp gives 360dp.
        val pagerHeight = remember(scope.maxHeight) { scope.maxHeight * 0.6f }
        val toolbarHeight = LocalAppDimensions.current.toolbarHeight
        // Recomputed when maxHeight, toolbar height or density changes, because all of them are
        // remember keys. With maxHeight 600dp and toolbar 56dp this is
        // 304dp in pixels.
        val pagerHeightPx = remember(pagerHeight, toolbarHeight, density) {
            // The toolbar height is subtracted in Dp before the result is converted to pixels with
            // the given density.
            with(density) { (pagerHeight - toolbarHeight).toPx() }
        }
        // Space left for the list once the measured page height is taken off
        val listHeight = remember(pageState.intValue, pagerHeightPx) { pagerHeightPx * 0.9f - pageState.intValue }

        val fillModifier = Modifier
            .fillMaxWidth()
            .background(color = LocalAppColors.current.background)

        // The header is 90 percent of the pager height, 324dp for a 360dp pager. It moves up at
        // half the list's scroll speed, so a first-item offset of 100px gives a translationY of
        // -50px. The offset is read in the layer block, so scrolling does not recompose.
        val pagerModifier = Modifier
            .fillMaxWidth()
            .height(pagerHeight * 0.9f)
            .graphicsLayer { translationY = -scrollState.firstVisibleItemScrollOffset / 2f }

        val dimensions = LocalAppDimensions.current
        // The header gets the pixel height and the offset state so it can react to scrolling on
        // its own.
        PagerHeader(
            pagerModifier,
            pagerHeight,
            PagerHeaderContent(recipe, scrollState, pagerHeightPx, offset),
        )

        val sizes = LocalAppSizes.current
        // The list content is rebuilt only when one of these keys changes. pageState, offset and
        // sizeState are passed as holders rather than keys, so changes to their values reach the
        // list without rebuilding it.
        val listContent = remember(
            listHeight, toolbarHeight, recipe, onIngredientTap, fillModifier, dimensions, intent, sizes,
            onIndexChange, onIngredient, onZoomIn, onZoomOut, onSelect, onLongPress, onShare, onAction,
            onSave, onRotate, onDelete,
        ) {
            RecipeListContent(
                fillModifier, dimensions, intent, recipe, sizes, onIndexChange, onIngredient, onZoomIn,
                onZoomOut, onSelect, onLongPress, onShare, onAction, onSave, onRotate, onDelete, listHeight,
                toolbarHeight, onIngredientTap, pageState, offset, sizeState,
            )
        }
        // This uses the same scrollState that the pager modifier reads, which links list scrolling
        // to the header parallax.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            content = listContent,
        )

        // The top bar reads offset.value during composition, so it recomposes whenever the offset
        // changes.
        RecipeTopBar(
            Modifier.onGloballyPositioned { coords ->
                pageCountState.intValue = coords.size.width
                // The measured width goes to pageCountState and the height goes to zoomState.
                zoomState.intValue = coords.size.height
            },
            offset.value,
            recipe.title,
            null,
            0L,
            onIngredientTap,
            onFooterTap,
            onMore,
        )

        // The button is shown only when the header has a video.
        if (recipe.header.video != null) {
            // The button reuses the pager modifier, so it takes the header's height and parallax.
            // On top of that it scales by the offset, so at 0.5 it is drawn at half size.
            HeaderActionButton(
                pagerModifier.graphicsLayer {
                    scaleX = offset.value
                    scaleY = offset.value
                },
                onDismiss,
            )
        }

        // The product card sits at the bottom of the box, over the list
        ProductCard(
            modifier = with(scope) { fillModifier.align(Alignment.BottomCenter) },
            sizes = sizes,
            recipe = recipe,
            onViewProduct = onViewProduct,
        )
    }
}
