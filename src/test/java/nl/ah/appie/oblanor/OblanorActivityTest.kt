/*
 * Launches OblanorActivity and checks that a MopinionBottomSheetFragment is shown under
 * "bottom-sheet". It then recreates the activity through its controller and checks that exactly
 * one sheet exists afterwards.
 */
package nl.ah.appie.oblanor

import feedback.MopinionBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The survey host shows the survey sheet once; a recreated activity keeps the restored sheet instead of adding another. */
@RunWith(RobolectricTestRunner::class)
class OblanorActivityTest {

    @Test
    fun theSheetIsShownOnceAcrossRecreation() {
        val controller = Robolectric.buildActivity(OblanorActivity::class.java).setup()
        // Idling runs the fragment transaction that adds the sheet.
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("bottom-sheet") is MopinionBottomSheetFragment)

        // recreate saves state, destroys the activity and builds a new one, and the fragment
        // manager restores the saved sheet.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // Counting every fragment of the sheet type, whatever its tag, catches a second sheet
        // added next to the restored one.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is MopinionBottomSheetFragment })
        controller.pause().stop().destroy()
    }
}
