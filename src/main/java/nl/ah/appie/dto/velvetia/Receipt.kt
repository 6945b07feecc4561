/*
 * Groups a receipt's header and footer text, transaction, tender and VAT details, plus an EFT
 * block. The EFT block is the only field declared nullable, though it defaults to an empty list.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Receipt(
    val eftBlock: List<String>? = emptyList(),
    val footerText: ReceiptHeaderFooter = ReceiptHeaderFooter(),
    val headerText: ReceiptHeaderFooter = ReceiptHeaderFooter(),
    val tenderInfo: List<ReceiptTenderInfo> = emptyList(),
    val transactionInfo: ReceiptTransactionInfo = ReceiptTransactionInfo(),
    val vatInfo: List<ReceiptVatInfo> = emptyList()
)
