/*
 * Display data for one receipt, which also serves as a section header title provider.
 */
package app.receipts

import android.content.res.Resources
import app.recycler.decoration.SectionHeaderDecoration
import java.time.LocalDateTime
import java.math.BigDecimal

data class ReceiptViewData(
    val address: String?,
    val date: String,
    val headerText: String?,
    val totalPrice: BigDecimal,
    val transactionDate: LocalDateTime,
    val transactionId: String
) : SectionHeaderDecoration.TitleProvider {
    /**
     * Ignores the resources and returns headerText as it is, so a null headerText gives a null
     * title.
     */
    override fun resolveTitle(resources: Resources): String? = headerText
}
