package nl.ah.appie.belbetor.completed

import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The self-scan survey screen injects itself from the app's component and hosts the survey SDK. */
@RunWith(RobolectricTestRunner::class)
class BelbetorSurveyActivityTest {

    @Test
    fun theScreenStartsAndHostsTheSurveySdk() {
        val screen = Robolectric.buildActivity(BelbetorSurveyActivity::class.java).create().get()

        assertSame(screen, screen.oblanor.activity)
        assertEquals("OBLANOR_DEPLOYMENT_KEY", Oblanor.deploymentKey.value)
    }
}
