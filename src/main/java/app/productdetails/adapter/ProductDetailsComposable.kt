package app.productdetails.adapter

import androidx.compose.runtime.Composable
import app.recipe2.RecipesLaneViewData
import app.theme5.AppThemeFromSettings
import app.ui.screen.ComposeViewHelper

private class ProductDetailsComposable(
    val viewHolder: LaneViewHolder,
    val lane: RecipesLaneViewData
) {
    @Composable
    operator fun invoke() {
        // Screen size is taken from this holder's item view and also drives the large-screen
        // padding below.
        val sparse = ComposeViewHelper.rememberScreenSize(viewHolder.itemView)
        AppThemeFromSettings(sparse) {
            ProductDetailsContent(
                lane = lane,
                viewHolder = viewHolder,
                boundsHolder = sparse
            ).invoke()
        }
    }
}
