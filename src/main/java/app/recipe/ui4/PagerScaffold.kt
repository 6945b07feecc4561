/*
 * Wraps the recipe pager in a padded background and a BoxWithConstraints, turning a padding-taking
 * composable slot into the constrained scope that the content needs. Every callback, state holder
 * and the density are handed unchanged to PagerContent. That object does the layout and writes
 * measurements back through the shared mutable int states, so callers read the results from the
 * same holders they pass in here.
 */
package app.recipe.ui4

import shopping.intent.state.GarleTroState
import app.design.utils.rememberIntToDp
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.RecipeDetailViewData
import app.recipe.viewdata.TagItemViewData
import app.ui.theme3.LocalColors as LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/**
 * Usable anywhere a composable taking PaddingValues is expected, because it implements that
 * function type.
 */
class PagerScaffold(
    val topInset: Int,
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
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // topInset is converted through rememberIntToDp and applied as bottom padding, under the
        // theme background colour.
        val root = Modifier
            .background(color = LocalAppColors.current.background)
            .padding(bottom = topInset.rememberIntToDp())

        // A new PagerContent is built on each composition and given as the box content. That
        // content then reads the box's maxHeight to size the pager.
        BoxWithConstraints(
            modifier = root,
            content = PagerContent(
                scrollState = scrollState,
                recipe = recipe,
                onIngredientTap = onIngredientTap,
                intent = intent,
                onIndexChange = onIndexChange,
                onIngredient = onIngredient,
                onZoomIn = onZoomIn,
                onZoomOut = onZoomOut,
                onSelect = onSelect,
                onLongPress = onLongPress,
                onShare = onShare,
                onAction = onAction,
                onSave = onSave,
                onRotate = onRotate,
                onDelete = onDelete,
                onFooterTap = onFooterTap,
                onMore = onMore,
                onDismiss = onDismiss,
                onViewProduct = onViewProduct,
                density = density,
                pageState = pageState,
                offset = offset,
                sizeState = sizeState,
                pageCountState = pageCountState,
                zoomState = zoomState,
            ),
        )
    }
}
