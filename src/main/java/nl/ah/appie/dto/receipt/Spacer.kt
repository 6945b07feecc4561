/*
 * A receipt display item whose only data is its type string.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Spacer(
    override val type: String,
) : ReceiptUiItem
