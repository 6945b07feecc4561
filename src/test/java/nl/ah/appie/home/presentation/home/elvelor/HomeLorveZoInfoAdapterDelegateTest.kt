/*
 * Creates a view holder from the delegate under a bare FrameLayout, binds a message with id 42 and
 * raw text, and clicks the item view. The test then expects the delegate's callback to have
 * collected exactly one clicked event that carries the id and the text.
 */
package nl.ah.appie.home.presentation.home.elvelor

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.compose.recycler.BaseViewHolder
import app.home2.ElveLorEvent
import app.label.text.RawString
import app.viewdata.LorveZoMessageViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed's track-and-trace row: a tap opens the message's order, reported with the message shown. */
@RunWith(RobolectricTestRunner::class)
class HomeLorveZoInfoAdapterDelegateTest {
    @Test
    fun tapOpensTheMessagesOrder() {
        val events = mutableListOf<ElveLorEvent>()
        val delegate = HomeLorveZoInfoAdapterDelegate { events += it }

        val holder = delegate.createViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()))
        // The cast is unchecked because createViewHolder's return type does not carry the view
        // data type, so a wrong type would only fail at bind.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder.TypedViewHolder<LorveZoMessageViewData>).bind(LorveZoMessageViewData(42L, RawString("Your order arrives at 10:00")))
        holder.itemView.performClick()

        // The event holds the message text as a plain String, so the RawString passed at bind has
        // to reach it unchanged.
        assertEquals(listOf(ElveLorEvent.OnElveLorClicked(42L, "Your order arrives at 10:00")), events)
    }
}
