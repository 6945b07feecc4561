/*
 * Receipt UI item holding only its type and an optional centerText.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Divider(
    override val type: String,
    val centerText: String? = null
): ReceiptUiItem
