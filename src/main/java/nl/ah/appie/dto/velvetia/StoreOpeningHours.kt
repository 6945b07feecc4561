/*
 * Holds a store's open and close times as strings, defaulting to empty.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class StoreOpeningHours(
    val closeTime: String = "",
    val openTime: String = "",
)
