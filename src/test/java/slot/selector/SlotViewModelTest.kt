package slot.selector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import app.checkout7.AddressModel
import app.checkin.tracking.PromoShownEvent
import app.delivery.DeliveryTarget
import app.delivery.SlotSelection
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.slot.timeslots.SlotListItem
import app.slots2.DaySlots
import app.slots2.RenbenorState
import app.slots2.Slot2
import app.slots2.SlotsState
import backend.StandInBackend
import java.io.File
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The delivery slot selector's view model (calendar/DateSelectionFragment's, made by ViewModelComponent) loads the
 * days and their slots for the delivery address from the stand-in backend, and a tapped slot becomes the draft
 * order's slot and is shown chosen.
 */
@RunWith(RobolectricTestRunner::class)
class SlotViewModelTest {
    private val component by lazy {
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Owns the view models made here; clearing it after each test calls their onCleared.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /** Runs [block] on a thread of its own while the main looper runs (the view model works on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        // Starts as null until the thread finishes. It holds a Result rather than the bare value,
        // so an exception, including a timeout, is carried back and rethrown on the test thread.
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        // The 40-second deadline is longer than the 30-second inner timeout, so normally the inner
        // timeout fires first and its exception is the one getOrThrow rethrows.
        val deadline = System.currentTimeMillis() + 40_000
        // Idling in 50 ms slices lets posted main-thread work run between checks of the result.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    /**
     * Flattens a day's list items into slots: a time slot gives one, a nudged group gives all of
     * its slots, and any other item, such as a promotion, gives none.
     */
    private fun DaySlots.shownSlots(): List<Slot2> = slots.flatMap {
        when (it) {
            is SlotListItem.TimeSlot -> listOf(it.viewData)
            is SlotListItem.NudgedSlots -> it.slots
            else -> emptyList()
        }
    }

    /**
     * Returns null unless both the screen and its day list are in their content state; the waits
     * below use this as the loaded check.
     */
    private fun days(state: RenbenorState): List<DaySlots>? =
        ((state as? RenbenorState.Content)?.slotsByDay as? SlotsState.Content)?.items

    @Test
    fun theDaysAndSlotsLoadAndATappedSlotIsKept() {
        // the member's home delivery address, as the check-in flow leaves it
        component.deliveryTargetProvider.get().setValue(
            DeliveryTarget.Home(AddressModel("Stationsplein", "1", null, "1012AB", "Amsterdam")))
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        val viewModel = ViewModelProvider(store, factory)[SlotViewModel::class.java]

        // Waits for the first state that has day content, then unwraps it again outside the wait.
        val days = call { viewModel.state.first { days(it) != null } }.let { days(it)!! }
        assertEquals(7, days.size)
        // The first day shown is tomorrow, counted from the clock the test runs on.
        assertEquals(LocalDate.now().plusDays(1), days.first().day.date)
        // A member who never had the delivery bundle (the stand-in's subscription summary) sees its promotion.
        assertTrue(SlotListItem.SynoVexPromo in days.first().slots)
        // Taken from the flattened slots, so a slot inside a nudged group also counts; first
        // throws if the first day has no available slot.
        val slot = days.first().shownSlots().first { it is Slot2.AvailableSlot }

        viewModel.onSlotSelected(slot.slotId)

        // Read from the draft order store itself, so this checks that the tap reached the draft
        // order and not only the screen state.
        val draft = call {
            component.draftOrderStoreProvider.get().stateFlow.first { it.slot is SlotSelection.SlotSelected }
        }
        assertEquals(slot.slotId, (draft.slot as SlotSelection.SlotSelected).slotId)
        // The predicate searches every day, not just the first, and needs both the matching slot
        // id and the selected flag.
        val shown = call {
            viewModel.state.first { state -> days(state)?.any { day -> day.shownSlots().any { it.slotId == slot.slotId && it.isSelected } } == true }
        }
        assertTrue(days(shown)!!.first().day.hasOrder)
    }

    /** The delivery bundle promotion shown between a day's slots is tracked as the banner's view (PromoShownEvent). */
    @Test
    fun theDeliveryBundlePromotionsViewIsTracked() {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        val viewModel = ViewModelProvider(store, factory)[SlotViewModel::class.java]

        viewModel.onSynoVexPromoShown()

        val queue = component.interactionEventsRepositoryProvider.get().eventQueue
        // Polls up to 50 times at 100 ms, about five seconds, and stops sleeping once the event
        // appears; the assertion below decides the result.
        repeat(50) { if (queue.events.none { it.event is PromoShownEvent }) Thread.sleep(100) }
        assertTrue(queue.events.any { it.event is PromoShownEvent })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
