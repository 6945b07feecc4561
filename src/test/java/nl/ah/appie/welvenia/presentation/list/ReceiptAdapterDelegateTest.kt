/*
 * Creates a ReceiptAdapterDelegate view holder with a click listener that records the id and time
 * as text, and binds one ReceiptViewData. It then checks the date label, the hidden address view
 * and the single click report.
 */
package nl.ah.appie.welvenia.presentation.list

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.compose.recycler.BaseViewHolder
import app.receipts.ReceiptViewData
import java.math.BigDecimal
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import telnorel.ReceiptClickListener

/** A receipt row shows its date, hides a missing address and reports a tap with the receipt's id and time. */
@RunWith(RobolectricTestRunner::class)
class ReceiptAdapterDelegateTest {

    @Test
    fun rowShowsReceiptAndReportsTap() {
        val clicked = mutableListOf<String>()
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = ReceiptAdapterDelegate(object : ReceiptClickListener {
            override fun onReceiptClicked(transactionId: String, transactionDate: LocalDateTime, url: String) {
                clicked += "$transactionId@$transactionDate"
            }
        }).createViewHolder(parent)
        val time = LocalDateTime.of(2024, 3, 1, 10, 30)
        // The holder is cast to its typed form to call bind; the cast is unchecked because generic
        // types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder.TypedViewHolder<ReceiptViewData>).bind(ReceiptViewData(null, "1 maart", null, BigDecimal("12.50"), time, "r1"))

        val root = holder.itemView
        assertEquals("1 maart", root.findViewById<android.widget.TextView>(com.eldevex.albertheijn.R.id.date).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(com.eldevex.albertheijn.R.id.receipt_address).visibility)
        root.performClick()
        // A tap on the whole row reports r1 joined by @ to the time's string form, exactly once.
        assertEquals(listOf("r1@$time"), clicked)
    }
}
