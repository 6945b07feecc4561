/*
 * Builds IxreViaViewModel through ViewModelComponent over the app's AppComponent and polls its
 * uiState until each test's own condition holds. The companion starts a StandInBackend once for
 * the class and puts its base URL into a system property before any test runs, then stops it and
 * clears the property afterwards. Each test first sets Robolectric's permission and location
 * shadows and only then builds the view model, so the model finds that setup in place when it is
 * created.
 */
package store.detail

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.ixrevia.IxreViaScreenState
import app.location.LocationPermissionState
import app.location.NoLocationMarker
import backend.StandInBackend
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The store list's view model, made as the app's view model component makes it: with the location permission and a
 * known location it lists the stand-in backend's stores nearest first; without the permission it asks for it and
 * fetches nothing.
 */
@RunWith(RobolectricTestRunner::class)
class IxreViaViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication

    /**
     * getValue throws NoSuchElementException when the Hilt map has no entry for IxreViaViewModel,
     * which fails the test before any state is read.
     */
    private fun viewModel() = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
        .getHiltViewModelMap().getValue(IxreViaViewModel::class.java).get() as IxreViaViewModel

    /**
     * Polls for up to 10 seconds, running the main looper's queued tasks and then sleeping 20 ms
     * each round so that background work can post back. On timeout it still returns the last
     * state, so the caller's assertions report what went wrong.
     */
    private fun IxreViaViewModel.settle(done: (IxreViaScreenState) -> Boolean): IxreViaScreenState {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return uiState.value
    }

    @Test
    fun aKnownLocationListsTheNearestStoresFirst() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Zaandam, next to the stand-in's store 1043
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.44; longitude = 4.83; time = 1 })

        // Waits until loading is over and the list is non-empty; an empty or failed result keeps
        // the loop going until the deadline.
        val state = viewModel().settle { !it.showLoading && it.stores.getOrNull().orEmpty().isNotEmpty() }

        assertTrue("state: $state", state.locationState is LocationPermissionState.LocationAvailable)
        // getOrThrow rethrows a failed result, and the mapping keeps the order the view model
        // produced, so index 0 is the nearest store.
        val stores = state.stores.getOrThrow()!!.map { it.storeModel.storeNumber }
        assertEquals(1043, stores.first())
        assertEquals(1120, stores[1])
        assertEquals(false, state.showEmptyResult)
    }

    @Test
    fun withoutThePermissionTheListAsksForItAndFetchesNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Only the move away from Pending is awaited; the store list is read from that same
        // snapshot.
        val state = viewModel().settle { it.locationState != LocationPermissionState.Pending }

        assertEquals(LocationPermissionState.AskPermission, state.locationState)
        // The safe call turns a null marker into null, which then fails the comparison instead of
        // throwing.
        assertEquals(NoLocationMarker.Reason.ALLOWED_TO_ASK, state.locationState.resolve(true)?.reason)
        assertEquals(emptyList<Any>(), state.stores.getOrThrow())
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Without the backend.data property, the relative default is resolved against the
            // working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // standIn may still be null if startBackend threw. The property is cleared so later
            // classes do not point at a stopped backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
