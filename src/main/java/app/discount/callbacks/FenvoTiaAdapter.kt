/*
 * Draws one recipes lane item of a paging list as a CartItemsContent with a divider beneath it,
 * and bridges the adapter's constructor callbacks into the lane. Shown, click and show-all events
 * pass through small callback classes that read the adapter's properties only when they are
 * invoked.
 */
package app.discount.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import recipelane.CartItemsContent
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipesLaneViewData
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

/** Renders a recipes lane followed by a divider. */
class FenvoTiaAdapter(
    val onItemShown: (String, RecipeModelViewData, Int) -> Unit,
    val onClickItem: (RecipeModelViewData, Int, String) -> Unit,
    val onClickShowAll: (RecipesLaneViewData, String) -> Unit,
    val onItemDismiss: ((RecipeModelViewData) -> Unit)? = null,
    val onPlusButtonClick: ((RecipeModelViewData) -> Unit)?,
) : PagingItemAdapter<RecipesLaneViewData>(RecipesLaneViewData::class) {

    /**
     * The lane and the divider stack vertically inside a column that takes the incoming
     * modifier.
     */
    @Composable
    override fun renderItem(
        item: RecipesLaneViewData,
        index: Int,
        screenSize: ScreenSize,
        modifier: Modifier,
    ) = Column(
        modifier = modifier,
    ) {
        // The callbacks are remembered per adapter, so recomposition reuses the same instances.
        // The show-all callback captures the lane, so it is also keyed on item and rebuilt when
        // the lane changes. When onItemDismiss or onPlusButtonClick is null, their remembered
        // lambdas do nothing. The lane is at least 308 dp tall.
        CartItemsContent(
            Modifier.fillMaxWidth()
                .heightIn(min = 308.dp)
                .padding(vertical = LocalSpacing.current.medium),
            item,
            remember(this@FenvoTiaAdapter) { LaneItemShownCallback(this@FenvoTiaAdapter) },
            remember(this@FenvoTiaAdapter) { LaneItemClickCallback(this@FenvoTiaAdapter) },
            remember(this@FenvoTiaAdapter, item) { ShowAllCallback(this@FenvoTiaAdapter, item) },
            remember<(RecipeModelViewData) -> Unit>(this@FenvoTiaAdapter) {
                { recipeItem -> onItemDismiss?.invoke(recipeItem) }
            },
            remember<(RecipeModelViewData) -> Unit>(this@FenvoTiaAdapter) {
                { recipeItem -> onPlusButtonClick?.invoke(recipeItem) }
            },
        )
        HorizontalDivider(
            color = LocalColors.current.divider,
            modifier = if (!screenSize.isLarge) {
                Modifier.padding(horizontal = LocalSpacing.current.medium)
            } else {
                Modifier
            },
        )
    }

    /**
     * The key depends only on the lane's hashCode and not on its index, so lanes with equal hashes
     * get equal keys.
     */
    override fun keyOf(index: Int, item: RecipesLaneViewData) = item.hashCode()
}
