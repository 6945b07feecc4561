/*
 * Writes a two-floor map file for store 7 and the preference that selects store 7, then starts
 * SmartWalkingRouteActivity. It waits for the MapFragment's floor child and taps the second floor
 * button. ShadowRouting replaces the native routing calls, and its package must be instrumented
 * for Robolectric to apply the shadow.
 */
package com.philips.indoormaps.logic

import android.content.Context
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import com.eldevex.albertheijn.R
import java.io.File
import nl.ah.appie.smartwalkingroute.presentation.SmartWalkingRouteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The indoor map fragment as the smart walking route screen hosts it (through the SDK's map view) on the chosen
 * store's kept map: one floor button a floor, the lowest floor shown, and a floor button shows its floor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.philips.indoormaps.logic"], shadows = [ShadowRouting::class])
class MapFragmentTest {

    @Test
    fun aFloorButtonShowsItsFloor() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the store id is in place before the activity starts.
        app.getSharedPreferences("smart_walking_route", Context.MODE_PRIVATE).edit().putLong("smart_walking_route_store_id", 7L).commit()
        val sheet = """{"width": 1000, "height": 800, "anchors": [{"x": 0, "y": 0, "longitude": 4.9, "latitude": 52.37},
            {"x": 1000, "y": 800, "longitude": 4.901, "latitude": 52.369}]}"""
        // The file is named after the stored store id, 7, under indoormaps in the app's files
        // directory.
        File(app.filesDir, "indoormaps/7.map").apply { parentFile!!.mkdirs() }
            .writeText("""{"version": "3", "floors": [{"floorLevel": 0, "sheets": [$sheet]}, {"floorLevel": 1, "sheets": [$sheet]}]}""")
        val controller = Robolectric.buildActivity(SmartWalkingRouteActivity::class.java).setup()
        try {
            val activity = controller.get()
            fun mapFragment() = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()
            fun shownFloor() = (mapFragment()?.childFragmentManager?.findFragmentById(R.id.floorContainer) as? FloorFragment)?.floor?.floorLevel
            val deadline = System.currentTimeMillis() + 5_000
            // The map loads asynchronously, so the main looper is idled until a floor shows or
            // five seconds pass.
            while (shownFloor() == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

            assertEquals(0, shownFloor())
            val buttons = mapFragment()!!.requireView().findViewById<RadioGroup>(R.id.floorButtons)!!
            // Each button's tag is its floor level, in order.
            assertEquals(listOf(0, 1), (0 until buttons.childCount).map { buttons.getChildAt(it).tag as Int })
            buttons.getChildAt(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1, shownFloor())
            assertTrue((buttons.getChildAt(1) as RadioButton).isChecked)
        } finally {
            // The activity is taken down even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }
}
