/*
 * Describes an item by barcode, with an optional quantity and quickadd flag.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class ItemProperties(
    val barcode: String = "",
    val quantity: Int? = null,
    val quickadd: Boolean? = null
)
