/*
 * Receipt total row with a label; price may be absent and defaults to null.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Total(
    override val type: String,
    val label: String,
    val price: String? = null,
) : ReceiptUiItem
