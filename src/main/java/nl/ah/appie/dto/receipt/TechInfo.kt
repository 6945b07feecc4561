/*
 * Receipt item with store, lane, transaction number and time; operator is optional, defaulting to
 * null.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class TechInfo(
    override val type: String,
    val store: Int,
    val lane: Int,
    val transaction: Int,
    val dateTime: LocalDateTime,
    val operator: Int? = null,
) : ReceiptUiItem
