package checkin.domain.usecase

import app.delivery.SlotSelection
import app.di2.AppComponent
import app.di2.BaseApplication
import app.image.DateTimeRangeModel
import app.slot.SlotId
import app.slots.DraftOrderStore
import backend.StandInBackend
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import listdomain.IsOrderModeUseCase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Choosing a slot on the slot selector: outside order mode the stand-in's member gets an order with the slot and the
 * app enters order mode with it (then My List offers completing the order); a conflict without an open order.
 */
@RunWith(RobolectricTestRunner::class)
class SelectDeliverySlotUseCaseTest {
    private val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    // The stand-in plan's midday slot tomorrow (stubs/backend/data/slots.json: never full).
    private val start = LocalDateTime.now().plusDays(1).withHour(12).withMinute(0).withSecond(0).withNano(0)
    /**
     * The slot id is built from the start, the end two hours later and shift "M1214". The same
     * shift is also passed on its own, so the id and the fields agree.
     */
    private val selection = SlotSelection.SlotSelected(SlotId.createId(start, start.plusHours(2), "M1214"), start.toLocalDate(),
        DateTimeRangeModel(start, start.plusHours(2)), "M1214", 88001L)
    /**
     * JUnit makes a new test instance for each test, so each test starts with its own empty draft
     * store.
     */
    private val draft = DraftOrderStore()

    /**
     * The fake provider reports a time slot exactly when orderMode is true. Its flow stays null
     * and setTimeSlot does nothing.
     */
    private fun useCase(orderMode: Boolean) = SelectDeliverySlotUseCase(draft, IsOrderModeUseCase(object : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = orderMode
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }), component.orderModeHelperProvider.get(), component.orderRepositoryProvider.get(),
        InitAddressUseCase(component.deliveryTargetProvider.get()))

    @Test
    fun outsideOrderModeTheSlotIsReservedAndOrderModeEntered() {
        val signIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode())
        }
        // Under Robolectric, main-looper work runs only when the looper is idled. The test
        // therefore idles it in 50 ms steps until the sign-in on the IO dispatcher finishes.
        while (!signIn.isCompleted) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // Dispatchers.Main runs on the Robolectric main looper, so the same idling loop drives the
        // use case to completion.
        val choice = GlobalScope.async(Dispatchers.Main) { useCase(orderMode = false)(selection) }
        while (!choice.isCompleted) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        // The choice is already complete, so await returns at once.
        assertEquals(SelectDeliverySlotUseCase.Result.SUCCESS, runBlocking { choice.await() })
        assertEquals(selection, draft.stateFlow.value.slot)
        assertEquals(start.toLocalDate(), component.orderModeHelperProvider.get().deliveryDate)
        // delivered at the member's address (no one-time address was chosen)
        assertEquals("Provincialeweg", component.orderModeHelperProvider.get().order!!.deliveryMetaData.deliveryAddress.street)
    }

    @Test
    fun orderModeWithoutAnOpenOrderIsAConflictAndKeepsTheDraft() = runBlocking {
        // There is no sign-in or idling here. The call returns ORDER_MODE_CONFLICT and the draft
        // stays NoneSelected.
        assertEquals(SelectDeliverySlotUseCase.Result.ORDER_MODE_CONFLICT, useCase(orderMode = true)(selection))
        assertEquals(SlotSelection.NoneSelected, draft.stateFlow.value.slot)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or else the relative
            // stubs path, and is made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Starts the backend and publishes its base URL under BASE_URL_SETTING before any test
            // in the class runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend, drops the reference and removes the URL setting, so later test
            // classes do not see it.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
