/*
 * Holds a rate count plus exact and rounded averages, both null when not supplied.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Rating(
    val numberOfRates: Long,
    val averageRate: BigDecimal? = null,
    val averageRateRounded: Int? = null,
)
