/*
 * Receipt UI item holding its type, typeText and a required error string.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Error(
    override val type: String,
    val typeText: String,
    val error: String
): ReceiptUiItem
