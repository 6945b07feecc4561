package pickup.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pickup.viewdata.PupsListState

/**
 * The pickup point selection's view model (made by ViewModelComponent) loads the pickup points from the stand-in
 * backend, the stored pickup point shown chosen, and a chosen point becomes the delivery target.
 */
@RunWith(RobolectricTestRunner::class)
class PupSelectionViewModelTest {
    private val component by lazy {
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /** Runs [block] on a thread of its own while the main looper runs (the view model works on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    private fun viewModel(): PupSelectionViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        return ViewModelProvider(store, factory)[PupSelectionViewModel::class.java]
    }

    @Test
    fun thePickupPointsLoadWithTheStoredOneChosenAndAPickIsKept() {
        // the member chose the station's pickup point before (data/pickups.json: 3102)
        component.deliveryTargetProvider.get().setValue(
            DeliveryTarget.Pickup(AddressModel("Stationsplein", "1", "A", "1012AB", "Amsterdam"), 3102L))
        val viewModel = viewModel()

        viewModel.reloadPups()
        val loaded = call { viewModel.pups.first { it is PupsListState.PupsLoaded } } as PupsListState.PupsLoaded

        // the four pickup types the app asks for; the test location of another type is left out
        assertEquals(listOf(3101, 3102, 3103, 3104), loaded.pups.map { it.location.id })
        assertEquals(listOf(3102), loaded.pups.filter { it.selected }.map { it.location.id })
        assertEquals("Zaandam", loaded.pups.first().location.address.city)
        assertNotNull(loaded.address)

        viewModel.selectPup(loaded.pups.first().location, true)

        val target = component.deliveryTargetProvider.get().get() as DeliveryTarget.Pickup
        assertEquals(3101L, target.pickupId)
        assertEquals("Provincialeweg", target.addressModel.street)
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
