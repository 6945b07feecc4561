/*
 * Wraps a single quantity, which defaults to zero.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Qty(
    val quantity: Int = 0
)
