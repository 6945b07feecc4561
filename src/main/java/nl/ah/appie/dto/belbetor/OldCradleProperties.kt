/*
 * Holds optional cradle details (barcode, symbology, battery levels, wall, row and column ids),
 * each defaulting to null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class OldCradleProperties(
    val barcode: String? = null,
    val batteryLevel: Int? = null,
    val columnId: Int? = null,
    val previousLevel: Int? = null,
    val rowId: Int? = null,
    val symbology: String? = null,
    val wallId: Int? = null
)
