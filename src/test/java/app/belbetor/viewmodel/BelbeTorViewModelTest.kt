/*
 * Wires BelbeTorViewModel by hand from the component's exit-gate and payment-status holders, a
 * basket repository with one cached item, and preferences built on the application. It registers
 * the view model as an exit-gate listener and pushes a USED status. The assertions follow the
 * update with no waiting, so its effects are expected at once. Those effects are a finished event,
 * a null gate status, an empty basket and the view model gone from the listeners.
 */
package app.belbetor.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.bridevel.BelbetorBasketRepository
import app.bridevel.belbetorApiClient
import app.bridevel.belbetorTripRepository
import app.di2.AppComponent
import app.di2.BaseApplication
import app.preferences5.PreferencesHolder
import mockserver.MockServerPreferences
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.ExitgateStatus
import nl.ah.appie.dto.belbetor.ExitgateStatusResult
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talvivan.OblanorPreferences

/** A used exit gate ends the self-scan trip: the basket and the gate status are cleared and the screen is told it is finished. */
@RunWith(RobolectricTestRunner::class)
class BelbeTorViewModelTest {

    @Test
    fun aUsedExitGateEndsTheTrip() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val component = app.generatedComponent() as AppComponent
        val exitGate = component.exitGateStatusHolderProvider.get()
        val basket = BelbetorBasketRepository(belbetorApiClient())
        // A non-empty basket, so that clearing it can be seen.
        basket.cache.basket = Basket(items = listOf(Item(barcode = "871", price = 100, quantity = 1)))
        val viewModel = BelbeTorViewModel(exitGate, PreferencesHolder(OblanorPreferences(app)), MockableRandom(),
            component.paymentStatusHolderProvider.get(), belbetorTripRepository(basket), MockServerPreferences(false))
        // Registration is done by hand here; the last assertion expects the view model to take
        // itself off the list.
        exitGate.listeners = exitGate.listeners + viewModel
        val finished = mutableListOf<Unit>()
        // observeForever keeps the LiveData active without a lifecycle owner, so every event is
        // collected.
        viewModel.finishedEvents.observeForever { finished += it }

        exitGate.updateStatus(ExitgateStatus(result = ExitgateStatusResult(ExitgateStatusResult.Status.USED)))

        assertEquals(listOf(Unit), finished)
        // The holder's status is reset to null once the USED status is handled.
        assertEquals(null, exitGate.exitGateStatus)
        assertEquals(emptyList<Item>(), basket.cache.basket.items)
        assertFalse(viewModel in exitGate.listeners)
    }
}
