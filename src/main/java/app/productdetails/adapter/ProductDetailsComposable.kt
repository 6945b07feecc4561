/*
 * Themes a recipe lane. It remembers a window size class for the holder's itemView and applies the
 * theme with it. It passes the same value to ProductDetailsContent as boundsHolder, which decides
 * the padding.
 */
package app.productdetails.adapter

import app.windowsize.rememberWindowSizeClass
import androidx.compose.runtime.Composable
import app.recipe2.RecipesLaneViewData
import app.theme5.AppThemeFromSettings

private class ProductDetailsComposable(
    val viewHolder: LaneViewHolder,
    val lane: RecipesLaneViewData
) {
    @Composable
    operator fun invoke() {
        val sparse = rememberWindowSizeClass(viewHolder.itemView)
        AppThemeFromSettings(sparse) {
            ProductDetailsContent(
                lane = lane,
                viewHolder = viewHolder,
                boundsHolder = sparse
            ).invoke()
        }
    }
}
