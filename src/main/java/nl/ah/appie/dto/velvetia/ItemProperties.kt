/*
 * Carries a barcode with a quantity and a quickadd flag, both nullable.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class ItemProperties(
    val barcode: String = "",
    val quantity: Int? = null,
    val quickadd: Boolean? = null
)
