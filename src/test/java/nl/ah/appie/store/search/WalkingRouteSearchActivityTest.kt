/*
 * Asks the app's stores repository for nearby stores first, off the main thread. It then starts
 * the search activity and puts that list into the fragment's view model as a results event instead
 * of typing a search. After laying out the recycler, it taps the second row and reads the store
 * number from the activity's result. The companion starts the backend once for the class and
 * publishes its base URL as a system property; afterwards it stops the backend and clears the
 * property.
 */
package nl.ah.appie.store.search

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.coordinates.Coordinates
import app.di2.AppComponent
import app.store.model.StoreModel
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import event.Event
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The walking-route store search as its activity builds it: the stores a search finds (the stand-in backend's stores
 * near Zaandam) fill its list, and the store tapped there goes back to the caller as the picked store.
 */
@RunWith(RobolectricTestRunner::class)
class WalkingRouteSearchActivityTest {
    @Test
    fun theTappedStoreGoesBackAsThePickedStore() {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>)
            .generatedComponent() as AppComponent
        // The lookup runs on the IO dispatcher, keeping its network call off the test's main
        // thread.
        @Suppress("OPT_IN_USAGE")
        val lookup = GlobalScope.async(Dispatchers.IO) { component.storesRepositoryProvider.get().getNearbyStores(Coordinates(4.829, 52.4391)) }
        awaitUntil { lookup.isCompleted }
        // The lookup has already completed, so runBlocking only unwraps its result or rethrows its
        // failure.
        val found = runBlocking { lookup.await() }
        val controller = Robolectric.buildActivity(WalkingRouteSearchActivity::class.java).setup()
        try {
            val fragment = controller.get().supportFragmentManager
                .findFragmentByTag(WalkingRouteSearchFragment.TAG) as WalkingRouteSearchFragment

            // Setting the results directly skips the search input; the fragment must fill its list
            // from this event.
            fragment.viewModel.results.value = Event(found)
            val list = fragment.binding.searchRecycler
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Runs work posted to the main looper before the item count is read.
            ShadowLooper.idleMainLooper()
            assertEquals(found.size, list.adapter?.itemCount)
            // Taps the second row, matched below against found[1], so at least two stores must be
            // found.
            list.getChildAt(1).performClick()

            val activity = shadowOf(controller.get())
            assertEquals(Activity.RESULT_OK, activity.resultCode)
            // The picked store comes back under extra-selected-store, and only its store number is
            // compared.
            assertEquals(found[1].storeNumber, activity.resultIntent.getParcelableExtra<StoreModel>("extra-selected-store")?.storeNumber)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        /**
         * Shared by the class-level setup and teardown; it is null when no backend runs.
         */
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder can be set with the backend.data property; otherwise a relative path
            // resolved against the working directory is used.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL goes into a system property for the app's clients to read when they are
            // created.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Cleared so later test classes do not point at a stopped server.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
