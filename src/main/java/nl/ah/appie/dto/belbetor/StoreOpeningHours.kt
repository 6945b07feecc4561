/*
 * Opening and closing times kept as raw strings, empty when absent.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class StoreOpeningHours(
    val closeTime: String = "",
    val openTime: String = ""
)
