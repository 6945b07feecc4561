/*
 * Holds a discount amount, zero by default, with descriptions that are never null and items that
 * default to empty but may be null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Discount(
    val descriptions: List<String> = emptyList(),
    val discount: Int = 0,
    val icon: String? = null,
    val items: List<String>? = emptyList(),
    val text: String? = null
)
