/*
 * Draws a strip with one coloured box per grade, in the order the grades are declared, and
 * stresses the grade the view data names. The whole row is announced with one description resolved
 * from the view data, and a private lookup gives each grade its fixed colour.
 */
package app.compose.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import app.checkout7.NutriScoreGrade
import app.design.utils.resources
import app.model.basket.NutriScoreLabelViewData

/**
 * The Nutri-Score label: the five grades A to E in their colours, the product's grade stressed and
 * the others faded. Read out as the view data's label text; the caller gives the size.
 */
@Composable
fun NutriScoreLabel(viewData: NutriScoreLabelViewData, modifier: Modifier = Modifier) {
    val description = viewData.nutriScoreLabel.resolve(resources())
    // clearAndSetSemantics drops the letters' own text semantics, so accessibility reads only the
    // resolved description and not each grade letter.
    Row(modifier = modifier.clearAndSetSemantics { contentDescription = description }) {
        NutriScoreGrade.values().forEach { grade ->
            val selected = grade == viewData.nutriScoreType
            // The weights split the row width. With one grade selected the total is 4 × 1 + 1.4 =
            // 5.4, so the selected box gets about 26% and each other box about 18.5%. If nothing
            // matches, each of the five gets 20%.
            Box(
                modifier = Modifier
                    .weight(if (selected) 1.4f else 1f)
                    .fillMaxHeight()
                    .background(gradeColor(grade).copy(alpha = if (selected) 1f else 0.45f)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = grade.label,
                    color = Color.White,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

private fun gradeColor(grade: NutriScoreGrade): Color = when (grade) {
    NutriScoreGrade.A -> Color(0xFF038141)
    NutriScoreGrade.B -> Color(0xFF85BB2F)
    NutriScoreGrade.C -> Color(0xFFFECB02)
    NutriScoreGrade.D -> Color(0xFFEE8100)
    NutriScoreGrade.E -> Color(0xFFE63E11)
}
