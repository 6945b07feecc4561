/*
 * Builds DefaultSlotRepository from the app component's GraphQL client and the Retrofit SlotApi,
 * both pointed at StandInBackend, and asks for the home-delivery slot days of one address. The
 * answer is checked against the backend's slot plan: seven days starting tomorrow, and on the
 * Saturday among them the plan's full slot is FULL while another slot stays OPEN.
 */
package nl.ah.appie.domaindata.checkin.data.repository

import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.di2.AppComponent
import app.di2.BaseApplication
import app.json2.JsonMapper
import app.mapping2.SlotApi
import app.slot.SlotDayModel
import app.slot.SlotStatus
import backend.StandInBackend
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The slot selector's slot days (GET v1/slots) come from the stand-in backend's slot plan (data/slots.json). */
@RunWith(RobolectricTestRunner::class)
class DefaultSlotRepositoryBackendTest {

    @Test
    fun theDaysFromTomorrowHoldThePlansSlotsAndAFullSlotOnItsFullWeekday() = runBlocking {
        // The clients come from the app's own generated component, so they use the base URL the
        // companion published before the application was made.
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val repository = DefaultSlotRepository(component.graphQLClientProvider.get(),
            component.retrofitProvider.get().create(SlotApi::class.java), JsonMapper())

        // getSlots' result is cast without a check to List<SlotDayModel>, which the assertions
        // below rely on.
        @Suppress("UNCHECKED_CAST")
        val days = repository.getSlots(DeliveryTarget.Home(AddressModel("Stationsplein", "1", null, "1012AB", "Amsterdam")), null, null)
            as List<SlotDayModel>

        // Any seven consecutive days hold exactly one Saturday, which is what lets single find it
        // below.
        assertEquals(7, days.size)
        assertEquals(LocalDate.now().plusDays(1), days.first().date)
        // the plan's 08:00-10:00 slot is full on Saturdays (fullOn 6)
        val saturday = days.single { it.date.dayOfWeek == DayOfWeek.SATURDAY }
        assertEquals(SlotStatus.FULL, saturday.slots.single { it.shiftCode == "O0810" }.status)
        assertEquals(SlotStatus.OPEN, saturday.slots.single { it.shiftCode == "M1214" }.status)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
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
