/*
 * Pairs a cradle barcode string with an optional symbology, which stays null when absent.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class CradleBarcodeProperties(
    val barcode: String = "",
    val symbology: String? = null,
)
