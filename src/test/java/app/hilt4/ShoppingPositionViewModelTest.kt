/*
 * Wires ShoppingPositionViewModel to the real reader, mapper and updater over one
 * GarleTroStateHolder, whose StateHolder always returns GarleTro.STORE and records every state it
 * is given. The test checks that STORE opens as the First position, and that confirming Second
 * saves ECOM once, sets SheetAction.CheckIn and tracks one OrderMethodScreen.
 */
package app.hilt4

import android.net.Uri
import app.optionsdialog.OptionPosition
import app.orderscreen.OrderMethodScreen
import app.orderscreen.OrderScreenTracker
import app.state2.StateHolder
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import garletro.GarleTro
import garletro.selector.SheetAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroUpdater

/** The shopping intent modal: it opens on the stored intent and confirming online stores it and goes on to the check-in. */
@RunWith(RobolectricTestRunner::class)
class ShoppingPositionViewModelTest {
    @Test
    fun confirmingOnlineStoresTheIntentAndOpensCheckIn() {
        val saved = mutableListOf<GarleTro>()
        val holder = GarleTroStateHolder(object : StateHolder {
            // get always answers STORE, so the states saved here never feed back into reads.
            override fun get(): GarleTro? = GarleTro.STORE
            override fun setState(state: GarleTro) { saved += state }
        })
        val events = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { events += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val viewModel = ShoppingPositionViewModel(OrderScreenTracker(tracker), GarleTroReader(holder), PositionMapper(), GarleTroUpdater(holder))
        // The stored STORE intent is read at construction and mapped to First.
        assertEquals(OptionPosition.First, viewModel.position.value.selectedPosition)

        viewModel.onPositionSelected(OptionPosition.Second)
        // Confirms whatever the selection now holds, which the line above set to Second.
        viewModel.onPositionConfirmed(viewModel.position.value.selectedPosition)

        // Exactly one write: any second setState would make this list longer.
        assertEquals(listOf(GarleTro.ECOM), saved)
        // actions is read as a value, so the last action is still there after the call returns.
        assertEquals(SheetAction.CheckIn, viewModel.actions.value)
        assertTrue(events.single() is OrderMethodScreen)
    }
}
