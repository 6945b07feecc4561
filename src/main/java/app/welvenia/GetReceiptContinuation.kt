/*
 * Fetches one receipt's detail from the receipt API and turns each of its UI items into a receipt
 * row for display, returning the rows with the receipt's store id and transaction moment. Each
 * recognised item type maps to its matching row type, text alignment becomes an Android gravity,
 * and the tech-info timestamp is split into separate time and date strings. Items of any other
 * type are logged as a warning and dropped, so the row list can be shorter than the source list
 * while keeping its order.
 */
package app.welvenia

import android.view.Gravity
import logging.Logger as Logger2
import app.receipt4.ReceiptDetailModel
import app.receipt4.ReceiptRow
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import nl.ah.appie.dto.receipt.Divider
import nl.ah.appie.dto.receipt.Error
import nl.ah.appie.dto.receipt.FourTextColumn
import nl.ah.appie.dto.receipt.Logo
import nl.ah.appie.dto.receipt.Product
import nl.ah.appie.dto.receipt.ProductsHeader
import nl.ah.appie.dto.receipt.ReceiptUiItem
import nl.ah.appie.dto.receipt.Spacer
import nl.ah.appie.dto.receipt.SubTotal
import nl.ah.appie.dto.receipt.TechInfo
import nl.ah.appie.dto.receipt.Text
import nl.ah.appie.dto.receipt.Text.Alignment
import nl.ah.appie.dto.receipt.Total
import nl.ah.appie.dto.receipt.Vat

internal suspend fun RemoteDigitalReceiptsDataSource.getReceiptContinuation(receiptId: String): ReceiptDetailModel {
    val receiptDetail = welveNiaApi.getReceiptDetail(receiptId)
    // mapNotNull keeps the source order and removes the null returned by the fallback branch for
    // unrecognised items.
    val receiptUiItems = receiptDetail.receiptUiItems
        .mapNotNull<ReceiptUiItem, ReceiptRow> { receiptUiItem ->
            when (receiptUiItem) {
                is Divider -> ReceiptRow.Divider(receiptUiItem.centerText)
                is Error -> ReceiptRow.Error(receiptUiItem.typeText, receiptUiItem.error)
                is Logo -> ReceiptRow.Logo(isToGoLogo = receiptUiItem.style == Logo.Style.AH_TOGO)
                is Product -> ReceiptRow.Product(
                    receiptUiItem.quantity,
                    receiptUiItem.description,
                    receiptUiItem.price,
                    receiptUiItem.amount,
                    receiptUiItem.indicator
                )
                is ProductsHeader -> ReceiptRow.ProductsHeader
                is Spacer -> ReceiptRow.Spacer
                is SubTotal -> ReceiptRow.SubTotal(
                    receiptUiItem.quantity,
                    receiptUiItem.text,
                    receiptUiItem.amount
                )
                is TechInfo -> {
                    // Hour and minute have a fixed width of two digits, so hour 9 and minute 5
                    // print as "09:05".
                    val timeFormatter = DateTimeFormatterBuilder()
                        .appendValue(ChronoField.HOUR_OF_DAY, 2)
                        .appendLiteral(":")
                        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                        .toFormatter()
                    // Day and month are unpadded, so day 5 of month 3 prints as "5-3-" followed by
                    // the year; both formatters are rebuilt for every tech-info item.
                    val dateFormatter = DateTimeFormatterBuilder()
                        .appendValue(ChronoField.DAY_OF_MONTH)
                        .appendLiteral("-")
                        .appendValue(ChronoField.MONTH_OF_YEAR)
                        .appendLiteral("-")
                        .appendValue(ChronoField.YEAR)
                        .toFormatter()
                    // The time and date strings are both formatted from the same dateTime, so they
                    // always describe the same moment.
                    ReceiptRow.TechInfo(
                        receiptUiItem.store,
                        receiptUiItem.lane,
                        receiptUiItem.transaction,
                        receiptUiItem.operator,
                        receiptUiItem.dateTime.format(timeFormatter),
                        receiptUiItem.dateTime.format(dateFormatter)
                    )
                }
                is Text -> ReceiptRow.Text(
                    alignment = receiptUiItem.alignment.let {
                        // The when covers every Alignment constant; UNSUPPORTED falls back to
                        // START, the same gravity as LEFT, and END follows the layout direction
                        // rather than a fixed right side.
                        when (it) {
                            Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                            Alignment.RIGHT -> Gravity.END
                            Alignment.LEFT -> Gravity.START
                            Alignment.UNSUPPORTED -> Gravity.START
                        }
                    },
                    value = receiptUiItem.value,
                    isBold = receiptUiItem.isBold
                )
                is Total -> ReceiptRow.Total(receiptUiItem.label, receiptUiItem.price)
                is FourTextColumn -> ReceiptRow.FourTextColumn(
                    receiptUiItem.first,
                    receiptUiItem.second,
                    receiptUiItem.third,
                    receiptUiItem.fourth
                )
                is Vat -> ReceiptRow.Vat(
                    receiptUiItem.left,
                    receiptUiItem.center,
                    receiptUiItem.right
                )
                else -> null.also { Logger2.warn("Unknown ReceiptUiItem encountered $receiptUiItem") }
            }
        }
    // The rows go in as built, while the store id and transaction moment are copied straight from
    // the API detail without conversion.
    return ReceiptDetailModel(
        receiptUiItems,
        receiptDetail.storeId,
        receiptDetail.transactionMoment
    )
}
