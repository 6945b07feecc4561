/*
 * A response with the bonus entries and the maxActivations count sent with them.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import nl.ah.appie.dto.bonus.ProductOrAlvoVan

@Keep
data class BonusesResponse(
    val bonuses: List<ProductOrAlvoVan>,
    val maxActivations: Int,
)
