/*
 * Builds VelvetiaSurveyActivity with a store number extra, calls only create(), and checks that
 * the survey SDK's deploymentKey was set to the expected key.
 */
package nl.ah.appie.velvetia.completed

import android.content.Intent
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The handscanner's survey screen starts the survey SDK for the store of its intent. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaSurveyActivityTest {

    @Test
    fun theScreenStartsTheSurveySdk() {
        // Cleared first, so the assertion can only pass if the activity's create sets the key.
        Oblanor.deploymentKey.value = null
        val intent = Intent(RuntimeEnvironment.getApplication(), VelvetiaSurveyActivity::class.java).putExtra("extra_store_number", 1234)

        Robolectric.buildActivity(VelvetiaSurveyActivity::class.java, intent).create().get()

        assertEquals("OBLANOR_DEPLOYMENT_KEY", Oblanor.deploymentKey.value)
    }
}
