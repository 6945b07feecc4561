/*
 * Receipt UI item with up to four optional text cells; any cell left out defaults to null.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class FourTextColumn(
    override val type: String,
    val first: String? = null,
    val second: String? = null,
    val third: String? = null,
    val fourth: String? = null
): ReceiptUiItem
