/*
 * Receipt contents as plain values: header and footer lines, tenders, transaction, VAT rows and an
 * optional EFT block, all defaulting to empty.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Receipt(
    val eftBlock: List<String>? = listOf(),
    val footerText: ReceiptHeaderFooter = ReceiptHeaderFooter(),
    val headerText: ReceiptHeaderFooter = ReceiptHeaderFooter(),
    val tenderInfo: List<ReceiptTenderInfo> = listOf(),
    val transactionInfo: ReceiptTransactionInfo = ReceiptTransactionInfo(),
    val vatInfo: List<ReceiptVatInfo> = listOf()
)
