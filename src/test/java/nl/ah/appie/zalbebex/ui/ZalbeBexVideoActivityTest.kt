package nl.ah.appie.zalbebex.ui

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The flex page video screen injects itself once its context exists and closes on request. */
@RunWith(RobolectricTestRunner::class)
class ZalbeBexVideoActivityTest {

    @Test
    fun itInjectsOnCreateAndClosesOnRequest() {
        val controller = Robolectric.buildActivity(ZalbeBexVideoActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.injected)
        activity.closeScreen()
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
