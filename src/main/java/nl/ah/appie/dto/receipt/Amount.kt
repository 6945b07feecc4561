/*
 * Wraps one Money value as a receipt amount; @Keep keeps it from being removed or renamed when the
 * code is shrunk.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Amount(
    val amount: Money
)
