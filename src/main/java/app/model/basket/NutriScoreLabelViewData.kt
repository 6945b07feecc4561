/*
 * Pairs a NutriScore grade with a string resource formatted with the grade's label, built once at
 * construction.
 */
package app.model.basket

import com.eldevex.albertheijn.R

import app.checkout7.NutriScoreGrade
import app.label.text.ResourceString

data class NutriScoreLabelViewData(val nutriScoreType: NutriScoreGrade) {

  val nutriScoreLabel: ResourceString = ResourceString(R.string.nutri_score_label,
      listOf(nutriScoreType.label))

}
