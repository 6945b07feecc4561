/*
 * Common supertype for receipt display items, each carrying a type string.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
interface ReceiptUiItem {
    val type: String
}
