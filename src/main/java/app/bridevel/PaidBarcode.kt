/*
 * Pairs a barcode with its symbology as one value-compared record.
 */
package app.bridevel

import nl.ah.appie.dto.belbetor.Symbology

data class PaidBarcode(
    val barcode: String,
    val symbology: Symbology
)
