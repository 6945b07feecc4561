/*
 * Shows the NutriScore label for one grade, wrapping the grade in NutriScoreLabelViewData and
 * sending link clicks to the owning holder's onNutriScoreLinkClick.
 */
package app.productdetails.adapter

import androidx.compose.runtime.Composable
import app.checkout7.NutriScoreGrade
import app.model.basket.NutriScoreLabelViewData
import app.ui.message.NutriScore

internal class NutriScoreContent(
    val item: NutriScoreGrade,
    val viewHolder: NutriScoreViewHolder
) {
    @Composable
    operator fun invoke() {
        NutriScore(
            nutriScoreViewData = NutriScoreLabelViewData(item),
            onNutriScoreLinkClick = viewHolder.onNutriScoreLinkClick,
        )
    }
}
