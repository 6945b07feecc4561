/*
 * Receipt VAT row made of three required text columns: left, center and right.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Vat(
    override val type: String,
    val left: String,
    val center: String,
    val right: String,
) : ReceiptUiItem
