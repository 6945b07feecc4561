/*
 * Builds TransactionItemMapper with a fixed UTC clock. It then maps three transactions spread over
 * two months and checks where month separators fall and which rows are marked boosted.
 */
package app.compose.screen

import app.loyalty.PointsTransaction
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The purchase stamps transactions list: a month header before each new month, boosted rows marked. */
class TransactionItemMapperTest {
    /**
     * The fixed instant and UTC zone give the mapper the same current time and zone on every run.
     */
    private val mapper = TransactionItemMapper(Clock.fixed(Instant.parse("2026-03-10T10:00:00Z"), ZoneOffset.UTC))

    private fun transaction(date: String, type: PointsTransaction.Type, amount: Int) =
        PointsTransaction(ZonedDateTime.parse(date), type, amount)

    @Test
    fun aMonthHeaderStartsEachMonthAndBoostedTransactionsAreMarked() {
        // The input is newest first, with two rows from one month followed by one from the month
        // before.
        val items = mapper.toListItems(
            listOf(
                transaction("2026-03-05T12:00:00Z", PointsTransaction.Type.STORE_BOOSTED, 4),
                transaction("2026-03-01T12:00:00Z", PointsTransaction.Type.ONLINE, 2),
                transaction("2026-02-20T12:00:00Z", PointsTransaction.Type.REDEEMED, -10),
            ),
            hasMore = true,
            isBottomReached = false,
        )

        // Two distinct months give exactly two separators.
        assertEquals(2, items.count { it is TransactionListItem.MonthSeparator })
        val rows = items.filterIsInstance<TransactionListItem.Transaction>()
        // Only the STORE_BOOSTED row is marked; the ONLINE row and the negative REDEEMED row are
        // not.
        assertEquals(listOf(true, false, false), rows.map { it.indicateTransactionBoosted })
        // A separator also comes before the very first transaction, not only between months.
        assertEquals(TransactionListItem.MonthSeparator::class, items.first()::class)
    }
}
