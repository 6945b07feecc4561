/*
 * Starts the terms activity with an intent from its own newIntent factory and checks the accept
 * button's visibility. It then sends the home menu item, checks that the activity is finishing and
 * tears it down through the lifecycle.
 */
package nl.ah.appie.belbetor.terms

import android.view.View
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The self-scan terms opened to read only hide their accept button, and the up button closes them. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsActivityTest {

    @Test
    fun theTermsToReadHaveNoAcceptButtonAndCloseOnUp() {
        val intent = TermsAndConditionsActivity.newIntent(RuntimeEnvironment.getApplication(), showAgreeButton = false)
        val controller = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, intent).setup()
        val screen = controller.get()
        assertEquals(View.GONE, screen.binding.belbetorTermsAcceptButton.visibility)

        shadowOf(screen).clickMenuItem(android.R.id.home)
        // Runs the main looper for two seconds so that work posted while handling the up click
        // runs before isFinishing is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertTrue(screen.isFinishing)
        controller.pause().stop().destroy()
    }
}
