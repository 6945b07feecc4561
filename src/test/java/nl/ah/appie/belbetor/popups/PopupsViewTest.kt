/*
 * Shows the self-scan popups over a basket repository built here, with the presenter and its use
 * cases wired by hand instead of by the app's component. PopupsHostActivity acts as the
 * Hilt-generated activity: the popups view asks it for a view component, gets the Injector, and
 * the Injector builds the presenter around the basket and sound list held in the companion object,
 * which each test instance sets before any view exists. A test builds the host, attaches a
 * PopupsView, applies a one-item trip to the basket, waits for the product popup, then presses
 * plus or minus and checks the basket quantity, the sounds played and the popup's visibility.
 */
package nl.ah.appie.belbetor.popups

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import app.belbetor.BarcodeScanDependencies
import app.belbetor.BasketScanDependencies
import app.belbetor.GetItemFromBasketByBarcodeUseCase
import app.belbetor.mapping.DefaultItemMapper
import app.bridevel.BelbetorBasketRepository
import app.bridevel.belbetorApiClient
import app.bridevel.belbetorTripRepository
import app.bridevel.noTracking
import app.popup.inject.CardPopupViewInjector
import belbetor.sound.BelbetorSoundPlayer
import belbetor.sound.SoundEffect
import bratetix.BasketItemTracker
import bratetix.BelbeTorScreenTracker
import bratetix.ItemStateFactory
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import easteregg.BonusEasterEggTrigger
import java.time.Duration
import nl.ah.appie.belbetor.popups.views.CardPopupView
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Trip
import nl.ah.appie.dto.belbetor.TripResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popups.PopupsViewEntryPoint
import popups.PopupsViewPresenter
import usecase.DecreaseItemQuantityUseCase
import usecase.IncreaseItemQuantityUseCase
import usecase.ObserveItemScannedUseCase
import usecase.ObserveItemUpdatedUseCase

/** A product the basket gains pops up over the self-scan screen; its plus adds a unit, its last minus takes it out. */
@RunWith(RobolectricTestRunner::class)
class PopupsViewTest {

    /**
     * Up to 500 rounds, each advancing the main looper by 50 ms of virtual time and sleeping 20 ms
     * of real time; once until() is true the remaining rounds do nothing.
     */
    private fun settle(until: () -> Boolean) {
        // up to some 10 s of real time, not 1 s: background threads may be slow on a loaded machine
        for (i in 0 until 500) if (!until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Assigned to the companion before any host is built, so the injector's presenter acts on this
     * basket.
     */
    private val basket = BelbetorBasketRepository(belbetorApiClient()).also { PopupsHostActivity.basket = it }
    /**
     * The list is shared across tests through the companion; clearing it here leaves only this
     * test's sounds.
     */
    private val sounds = PopupsHostActivity.sounds.apply { clear() }

    // The popups over a basket that has just gained one unit of the product.
    private fun popupsOver(item: Item): PopupsView {
        val activity = Robolectric.buildActivity(PopupsHostActivity::class.java).setup().get()
        val view = PopupsView(activity)
        activity.setContentView(view)
        // Runs pending main-thread work before the basket changes, so the view is set up when the
        // change arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh basket gains one unit of the item, which is what makes the product popup appear.
        basket.applyTrip(Trip(result = TripResult(Basket(items = listOf(item)))), true)
        settle { view.binding.appItemPopup.isVisible }
        return view
    }

    @Test
    fun aProductTheBasketGainsPopsUpAndItsPlusAddsAUnit() {
        val view = popupsOver(Item(barcode = "871", description = "Cola", price = 100, quantity = 1))

        assertEquals(View.VISIBLE, view.binding.appItemPopup.visibility)
        assertEquals("Cola", view.binding.appItemPopup.binding.nameText.text.toString())

        // Plus on the stepper goes through the increase use case: quantity 1 becomes 2.
        view.binding.appItemPopup.binding.plusMin.onAdd()
        // Waits for the first recorded sound, then checks both the basket and the sounds.
        settle { sounds.isNotEmpty() }

        assertEquals(2, basket.cache.basket.items.single().quantity)
        // Exactly one Tap, since the list was cleared when this test instance was built.
        assertEquals(listOf(SoundEffect.Tap), sounds)
    }

    @Test
    fun theLastUnitsMinusTakesTheProductOutAndClosesItsPopup() {
        val view = popupsOver(Item(barcode = "871", description = "Cola", price = 100, quantity = 1))

        // Minus at quantity 1 goes through the decrease use case and takes the item out.
        view.binding.appItemPopup.binding.plusMin.onRemove()
        settle { !view.binding.appItemPopup.isVisible }

        assertEquals(emptyList<Item>(), basket.cache.basket.items)
        // Removal records ItemRemove, not Tap.
        assertEquals(listOf(SoundEffect.ItemRemove), sounds)
        assertEquals(View.GONE, view.binding.appItemPopup.visibility)
    }
}

/** An activity as Hilt generates it, whose view components inject the self-scan popups over one basket. */
class PopupsHostActivity : Activity(), GeneratedComponentManager<Any> {
    /**
     * The same object on every call, so every view in this activity gets the same Injector.
     */
    override fun generatedComponent(): Any = Component

    private object Component : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            // The view is ignored: one component serves all views.
            override fun view(view: View): ViewComponentBuilder = this
            override fun build(): ViewComponent = Injector
        }
    }

    private object Injector : ViewComponent, CardPopupViewInjector, PopupsViewEntryPoint {
        /**
         * The card popup gets nothing injected here.
         */
        override fun inject(popup: CardPopupView) = Unit

        override fun injectPopupsView(popupsView: PopupsView) {
            // The trip repository, item lookup, item state and item tracker all use the same
            // companion basket, so the presenter and the test see one state.
            val trips = belbetorTripRepository(basket)
            val analytics = ItemStateFactory(basket, noTracking)
            val items = GetItemFromBasketByBarcodeUseCase(basket)
            // Records each sound in the companion list instead of playing it; playback reports
            // itself disabled.
            val soundPlayer = object : BelbetorSoundPlayer {
                override fun setPlaybackEnabled(enabled: Boolean) = Unit
                override fun isPlaybackEnabled() = false
                override fun playSound(soundType: SoundEffect) { sounds += soundType }
            }
            // A new presenter is built from the objects above on each injection.
            popupsView.presenter = PopupsViewPresenter(
                BonusEasterEggTrigger(soundPlayer),
                DecreaseItemQuantityUseCase(BasketScanDependencies(items, trips, analytics)),
                IncreaseItemQuantityUseCase(BarcodeScanDependencies(items, trips, analytics)),
                DefaultItemMapper("appie/9.0"),
                ObserveItemScannedUseCase(trips),
                ObserveItemUpdatedUseCase(trips),
                BelbeTorScreenTracker(noTracking),
                BasketItemTracker(basket, noTracking),
                soundPlayer,
            )
        }
    }

    companion object {
        /**
         * lateinit: it must be set before a PopupsView in this activity is injected, or reading it
         * throws.
         */
        lateinit var basket: BelbetorBasketRepository
        /**
         * Shared by all tests and hosts; the test class clears it on construction.
         */
        val sounds = mutableListOf<SoundEffect>()
    }
}
