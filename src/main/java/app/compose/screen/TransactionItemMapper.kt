/*
 * Turns loyalty points transactions into the flat list of rows the transactions grid shows. Each
 * transaction yields an optional month header, then a Transaction row with label, icon, colour,
 * amount, date and accessibility text, then an optional Divider. The two flags switch headers and
 * dividers on or off for the whole list. The Clock supplies the current year that is passed to the
 * month formatting.
 */
package app.compose.screen

import com.eldevex.albertheijn.R
import app.compose.screen.TransactionListItem.Divider
import app.compose.screen.TransactionListItem.MonthSeparator
import app.compose.screen.TransactionListItem.Transaction
import app.dates.formatMonth
import app.helpers.capitalizeFirst
import image.source.ImageSource.Resource
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.loyalty.PointsTransaction
import app.points.display.iconResFor
import app.points.display.labelResFor
import ui.color.ColorPair
import java.time.Clock
import java.time.LocalDate
import kotlin.math.abs

class TransactionItemMapper(
    private val clock: Clock,
) {

    /**
     * Input order is kept. Headers compare each model only with the one just before it, so the
     * list must arrive grouped by month to get one header per month.
     */
    fun toListItems(
        models: List<PointsTransaction>,
        hasMore: Boolean,
        isBottomReached: Boolean,
    ): ArrayList<TransactionListItem> {
        val items = ArrayList<TransactionListItem>()
        models.forEachIndexed { index, model ->
            // A separator is emitted whenever the month differs from the previous entry.
            val monthSeparatorItem = if (hasMore) {
                // The first model has no predecessor, so it always opens with a header when
                // hasMore is true. For example, entries dated 3 March, 1 March and 27 February get
                // a header before the first and the third only.
                val previousDate = models.getOrNull(index - 1)?.dateTime?.toLocalDateTime()
                val currentDate = model.dateTime.toLocalDateTime()
                // This is read from the injected clock for every model, and only its year is
                // passed to formatMonth.
                val now = LocalDate.now(clock)
                val isNewMonth = previousDate == null ||
                    previousDate.year != currentDate.year ||
                    previousDate.month != currentDate.month
                if (isNewMonth) {
                    MonthSeparator(
                        month = RawString(formatMonth(now.year, currentDate).capitalizeFirst()),
                    )
                } else {
                    null
                }
            } else {
                null
            }

            val labelRes = model.labelResFor()
            val formattedDate = model.dateTime.format(DateFormats.dateFormatter).capitalizeFirst()
            val transactionTypeText = ResourceString(stringResId = labelRes, args = null)
            // Boosted transactions pick a different colour resource from all other transactions.
            val colorRes = if (model.isBoosted()) 2131099711 else 2131099718
            val transactionAmountColor = ColorPair(first = colorRes)
            val transactionTypeImage = Resource(resId = model.iconResFor())
            val points = model.amount
            // Negative amounts use the spent plural, and both plurals receive the absolute value,
            // so -50 is shown as 50 with the spent wording.
            val amountText = QuantityString(
                pluralResId = if (points < 0) R.plurals.loyalty_transaction_item_amount_spent else R.plurals.loyalty_transaction_item_amount,
                quantity = abs(points),
                args = listOf(abs(points)),
            )
            val dateString = RawString(string = formattedDate)

            // The accessibility text repeats the amount, the label and the date. The date goes in
            // as an already formatted plain string, unlike the wrapped UI texts beside it.
            val contentDescription = ResourceString(stringResId = R.string.loyalty_transactions_open_detail_accessibility_param,
                args = listOf(
                    QuantityString(
                        pluralResId = R.plurals.loyalty_transaction_item_amount_formatted,
                        quantity = abs(points),
                        args = listOf(abs(points)),
                    ),
                    ResourceString(stringResId = labelRes, args = null),
                    formattedDate,
                ),
            )

            // When isBottomReached is true, every transaction row is followed by a Divider,
            // including the last one.
            val dividerItem = if (isBottomReached) {
                Divider
            } else {
                null
            }

            // listOfNotNull drops an absent header or divider, so each model adds one to three
            // rows, always in the order header, transaction, divider.
            items.addAll(
                listOfNotNull(
                    monthSeparatorItem,
                    Transaction(
                        transactionTypeText = transactionTypeText,
                        transactionAmountColor = transactionAmountColor,
                        transactionTypeImage = transactionTypeImage,
                        amountText = amountText,
                        dateText = dateString,
                        contentDescription = contentDescription,
                        indicateTransactionBoosted = model.isBoosted(),
                    ),
                    dividerItem,
                ),
            )
        }
        return items
    }
}

/** A boosted transaction (online or in store) saved its stamps twice as fast. */
private fun PointsTransaction.isBoosted(): Boolean =
    type == PointsTransaction.Type.ONLINE_BOOSTED || type == PointsTransaction.Type.STORE_BOOSTED
