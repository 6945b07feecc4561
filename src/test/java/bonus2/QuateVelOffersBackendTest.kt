/*
 * Runs the app's own offers repository, taken from the application's Hilt component, against a
 * StandInBackend. The backend is started once for the class. Before any test runs, the system
 * property named by BASE_URL_SETTING is set to the backend's base URL, and it is cleared after the
 * tests finish. The test loads the current week's offers, activates the first one, and checks the
 * week-completion rule before and after.
 */
package bonus2

import app.checkout7.ActivationStatus
import app.di2.AppComponent
import backend.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Result2
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * This week's personal offers, loaded through the app's offers repository from the stand-in backend (its
 * PERSONAL bonus groups, two): activating the one offer the week allows completes the week, and the offer
 * shows as activated.
 */
@RunWith(RobolectricTestRunner::class)
class QuateVelOffersBackendTest {

    @Test
    fun activatingTheAllowedOfferCompletesTheWeek() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val repository = component.offersRepositoryProvider.get()
        // The Monday on or before today; on a Monday it is today itself.
        val week = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val allActivated = GetQuateVelOffersLeftToActivateUseCase(GetQuateVelOffersLeftToActivate())

        // Takes the first emission; the casts and the non-null assertion fail the test if it is a
        // failure or empty.
        val loaded = (QuateVelOfferUseCase(repository)(week).first() as Result2.Success).value!!
        assertEquals(listOf(5004L, 5005L), loaded.offers.map { it.requireOfferId() })
        assertEquals(1, loaded.maxActivatedOffers)
        // With a maximum of one and nothing activated yet, the week is not complete.
        assertTrue(!allActivated(loaded))

        // The activation result carries a refreshed offers model, and the checks below read that
        // model.
        val activated = repository.activateOffer(loaded.offers.first()) as Result2.Success
        assertEquals(ActivationStatus.ACTIVATED, activated.value.offersModel.offers.first().bonusActivationStatus)
        assertTrue(allActivated(activated.value.offersModel))
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the default data directory. The relative default
            // resolves against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stop the backend, drop the reference and clear the property, so the URL does not
            // outlive the backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
