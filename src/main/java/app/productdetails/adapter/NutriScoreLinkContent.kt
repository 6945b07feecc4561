/*
 * Applies the app theme, using a window size class remembered from the holder's itemView, then
 * composes NutriScoreContent inside it for the bound grade.
 */
package app.productdetails.adapter

import app.windowsize.rememberWindowSizeClass
import androidx.compose.runtime.Composable
import app.checkout7.NutriScoreGrade
import app.theme5.AppThemeFromSettings

internal class NutriScoreLinkContent(
    val viewHolder: NutriScoreViewHolder,
    val item: NutriScoreGrade
) {
    @Composable
    operator fun invoke() {
        AppThemeFromSettings(
            rememberWindowSizeClass(viewHolder.itemView)
        ) {
            NutriScoreContent(
                item = item,
                viewHolder = viewHolder
            ).invoke()
        }
    }
}
