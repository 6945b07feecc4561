/*
 * Wraps a NutriScoreGrade as FIR view data.
 */
package productdetail.viewdata

import app.checkout7.NutriScoreGrade
import app.fir.viewdata.FirViewDataMarker
import app.model.basket.NutriScoreLabelViewData

data class ProductDetailNutriscoreViewData(
    val nutriScoreType: NutriScoreGrade
) : FirViewDataMarker {
    /**
     * Built from nutriScoreType for each instance; declared in the body, so equals and hashCode
     * ignore it.
     */
    val nutriScoreViewData = NutriScoreLabelViewData(nutriScoreType)
}
