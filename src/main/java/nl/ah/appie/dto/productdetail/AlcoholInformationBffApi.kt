/*
 * Carries an optional alcohol-by-volume percentage as a Double, null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class AlcoholInformationBffApi(
    val percentageOfAlcoholByVolume: Double? = null
)
