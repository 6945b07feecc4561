package checkin.repository

import app.di2.AppComponent
import app.order2.DeliveryType
import app.region.Region
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Check-in's delivery methods: the content delivery grid of the region's channel, as the stand-in backend
 * answers it from its data, through the GraphQL client AppComponent builds.
 */
@RunWith(RobolectricTestRunner::class)
class RenbenorMethodsStandInTest {

    private fun repository(): DefaultRenbenorMethodRepository {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        return DefaultRenbenorMethodRepository(component.graphQLClientProvider.get())
    }

    @Test
    fun theNetherlandsOfferDeliveryPickupAndOfficeDelivery() = runBlocking {
        val methods = repository().loadScratchingItems(Region.NETHERLANDS)!!

        assertEquals(listOf(DeliveryType.HomeDelivery, DeliveryType.Pickup, DeliveryType.OfficeDelivery), methods.map { it.type })
        // the method's text is its title, its title the description
        assertEquals("Bezorgen", methods.first().title)
        assertEquals("Groen bezorgmoment", methods.first().nudgedTitle)
    }

    @Test
    fun belgiumAsksItsOwnChannel() = runBlocking {
        val methods = repository().loadScratchingItems(Region.BELGIUM)!!

        assertEquals(listOf(DeliveryType.HomeDelivery, DeliveryType.Pickup), methods.map { it.type })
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
