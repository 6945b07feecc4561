/*
 * Holds a barcode that is empty by default and never null, plus an optional symbology.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class CradleBarcodeProperties(val barcode: String = "", val symbology: String? = null)
