/*
 * Feeds DorviRelTransactionsViewModel a repository lambda that serves 70 numbered transactions
 * from a given offset. The lambda records each request's offset and key, and the test watches the
 * paged list through observeForever, since there is no lifecycle owner. The first page arrives
 * unprompted. loadAround on the last index asks for the next page, which must continue at offset
 * 60 with the key the first page returned.
 */
package nl.ah.appie.evlenia.presentation.transactions

import androidx.paging.PagedList
import app.compose.screen.TransactionListItem
import app.dorvirel.DorviRelTransactionsPageResponse
import app.loyalty.PointsTransaction
import common.TransactionsRepository
import java.time.Clock
import java.time.ZonedDateTime
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import listing.Listing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import validity.DataValidity

/** The LiveData paging version of the purchase stamps transactions: a listing whose pages load one after another. */
@RunWith(RobolectricTestRunner::class)
class DorviRelTransactionsViewModelTest {

    @Test
    fun theListingLoadsTheTransactionsPageAfterPage() {
        // A thread-safe list, since the repository may be called off the test thread while the
        // test reads it.
        val requests = CopyOnWriteArrayList<Pair<Int, String?>>()
        val repository = TransactionsRepository { offset, limit, key ->
            requests += offset to key
            // Row i is dated i days ago with 10 + i points; minOf keeps the last page short:
            // offset 60 with a limit of at least 10 yields rows 60 to 69.
            val rows = (offset until minOf(TOTAL, offset + limit)).map {
                PointsTransaction(ZonedDateTime.now().minusDays(it.toLong()), PointsTransaction.Type.ONLINE, 10 + it)
            }
            DorviRelTransactionsPageResponse(rows, "k")
        }
        val viewModel = DorviRelTransactionsViewModel(Clock.systemDefaultZone(), DataValidity(), repository)
        var list: PagedList<*>? = null
        var listing: Listing<*>? = null
        viewModel.transactions.observeForever { listing = it as Listing<*> }
        listing!!.pagedList.observeForever { list = it }
        // Counts only Transaction items, since the snapshot may hold other kinds of item; gives 0
        // while no list has arrived.
        fun rows() = list?.snapshot()?.count { it is TransactionListItem.Transaction } ?: 0

        // The first page holds 60 rows, so the first request's limit is at least 60.
        await { rows() == 60 }
        list!!.loadAround(list!!.size - 1)
        await { rows() == TOTAL }

        assertEquals(TOTAL, rows())
        // The first request has no key; the second carries "k" from the first response and starts
        // right after the 60 rows loaded.
        assertEquals(listOf(0 to null, 60 to "k"), requests.toList())
    }

    /**
     * Polls up to 10 seconds and returns quietly on timeout, so the following assertion reports
     * the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private companion object {
        const val TOTAL = 70
    }
}
