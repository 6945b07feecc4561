/*
 * Pairs a BigDecimal money value with a currency string, defaulting to zero.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class Amount(
        val amount: BigDecimal = BigDecimal(0),
        val currency: String = ""
)
