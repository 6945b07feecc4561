/*
 * Seeds the store id in the route's preferences file and writes a map file under filesDir for that
 * id. It then creates the view model through ViewModelComponent and observes mapPath. The main
 * looper is idled in a loop until a result arrives or five seconds pass, and the single result
 * must point at the written file.
 */
package nl.ah.appie.smartwalkingroute.presentation

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.di2.createSmartWalkingRouteViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The smart walking route's view model as ViewModelComponent makes it: the chosen store's kept map is the one the screen loads. */
@RunWith(RobolectricTestRunner::class)
class SmartWalkingRouteViewModelTest {

    @Test
    fun theChosenStoresKeptMapIsLoaded() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // commit writes synchronously, so the id is stored before the view model is built.
        app.getSharedPreferences("smart_walking_route", Context.MODE_PRIVATE).edit().putLong("smart_walking_route_store_id", 7L).commit()
        // The path is the store id plus .map under indoormaps, so id 7 gives indoormaps/7.map.
        val map = File(app.filesDir, "indoormaps/7.map").apply { parentFile!!.mkdirs(); writeText("map") }
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .createSmartWalkingRouteViewModel(SmartWalkingRouteViewModel::class.java) as SmartWalkingRouteViewModel

        val results = mutableListOf<Result<File>>()
        // observeForever needs no lifecycle owner, so values arrive without a started screen.
        viewModel.mapPath.observeForever { results += it }
        val deadline = System.currentTimeMillis() + 5_000
        // The loop keeps idling the looper while the map may still be loading; after 5 000 ms it
        // stops, and single() fails on an empty list.
        while (results.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        // single also fails if more than one value was posted.
        assertEquals(map.absolutePath, results.single().getOrThrow().path)
    }
}
