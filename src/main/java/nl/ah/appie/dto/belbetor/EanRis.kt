/*
 * Data holder pairing an EAN type with minimum and maximum range strings.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class EanRis(
    val eanType: String = "",
    val maxRange: String = "",
    val minRange: String = ""
)
