/*
 * Holds the background value as a String, which is empty when absent.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class PurchaseStampColors(
    val background: String = "",
)
