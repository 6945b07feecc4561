/*
 * Takes the GraphQL client from AppComponent and sends SearchStoresCall from fixed coordinates,
 * switching the evening and Sunday flags, and keeps only the store numbers of the result. The
 * companion starts StandInBackend once for the class and puts its base URL into a system property,
 * then stops it and clears the property afterwards.
 */
package store.search

import app.coordinates.Coordinates
import app.di2.AppComponent
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The store search's opening-hours filters, as the stand-in backend answers them from its stores' hours: the
 * Alkmaar store (3311) closes at 20:00 and not on Sundays, so the evening and Sunday filters leave it out.
 */
@RunWith(RobolectricTestRunner::class)
class StoreSearchFiltersTest {

    private val graphQLClient =
        ((RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent).graphQLClientProvider.get()
    private val alkmaar = Coordinates(longitude = 4.75, latitude = 52.63)

    /**
     * runBlocking makes the suspend call finish before returning. A null result becomes an empty
     * list, so a missing answer shows up as a failed membership or order check.
     */
    private fun search(evening: Boolean = false, sunday: Boolean = false) = runBlocking {
        graphQLClient.operationCall(SearchStoresCall(alkmaar, false, evening, sunday, null)).orEmpty().map { it.storeNumber }
    }

    @Test
    fun withoutAFilterTheNearestStoreComesFirst() {
        // Without a filter, first() also throws NoSuchElementException on an empty result.
        assertEquals(3311, search().first())
    }

    @Test
    fun theEveningAndSundayFiltersLeaveOutAStoreThatIsClosedThen() {
        assertFalse(3311 in search(evening = true))
        assertFalse(3311 in search(sunday = true))
        // An exact list also checks the order and that no other store is returned when the Sunday
        // flag is on.
        assertEquals(listOf(1043, 2207, 1120), search(sunday = true))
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
