package app.productdetails.adapter

import androidx.compose.runtime.Composable
import app.checkout7.NutriScoreGrade
import app.theme5.AppThemeFromSettings
import app.ui.screen.ComposeViewHelper

private class NutriScoreLinkContent(
    val viewHolder: NutriScoreViewHolder,
    val item: NutriScoreGrade
) {
    @Composable
    operator fun invoke() {
        // The theme uses the screen size of this holder's own item view.
        AppThemeFromSettings(
            sparseIntArray = ComposeViewHelper.rememberScreenSize(
                viewHolder.itemView
            )
        ) {
            NutriScoreContent(
                item = item,
                viewHolder = viewHolder
            ).invoke()
        }
    }
}
