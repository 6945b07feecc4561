/*
 * Attaches ReceiptViewClickListener to a ReceiptView and clicks it twice, once before and once
 * after a ClickListener is set.
 */
package app.welvenia.handlers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ah.appie.welvenia.presentation.detail.ReceiptView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A click on the receipt view reaches its listener's second callback; without a listener it does nothing. */
@RunWith(RobolectricTestRunner::class)
class ReceiptViewClickListenerTest {
    @Test
    fun clickCallsTheSecondCallbackOfTheViewsListener() {
        val view = ReceiptView(ApplicationProvider.getApplicationContext<Context>())
        view.setOnClickListener(ReceiptViewClickListener(view))
        view.performClick()

        val calls = mutableListOf<String>()
        // The listener is set after setOnClickListener, so the click handler reads clickListener
        // at click time; the first click happened with none and recorded nothing.
        view.clickListener = object : ReceiptView.ClickListener {
            override fun onFirstClick() { calls += "first" }
            override fun onSecondClick() { calls += "second" }
        }
        view.performClick()
        assertEquals(listOf("second"), calls)
    }
}
