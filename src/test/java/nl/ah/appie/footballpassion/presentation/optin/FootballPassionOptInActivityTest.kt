/*
 * Starts the football passion opt-in with an OptInDescription in its intent. It then calls
 * closeScreen on the shared view model and checks that the activity is finishing after the main
 * looper has run.
 */
package nl.ah.appie.footballpassion.presentation.optin

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import description.OptInDescription
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The football passion opt-in: closing it without the membership ends the screen. */
@RunWith(RobolectricTestRunner::class)
class FootballPassionOptInActivityTest {

    @Test
    fun closingEndsTheScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FootballPassionOptInActivity::class.java)
            .putExtra("OPT_IN_DESCRIPTION_KEY", OptInDescription("Voetbalpassie", "Spaar zegels voor je club."))
        val controller = Robolectric.buildActivity(FootballPassionOptInActivity::class.java, intent).setup()
        val activity = controller.get()

        // A ViewModelProvider over the activity returns the instance stored in the activity's
        // ViewModelStore for this class under the default key, so the call reaches whatever in the
        // activity observes that instance.
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[FootballPassionOptInSharedViewModel::class.java]
        viewModel.closeScreen()
        // Lets the close take effect on the main thread before isFinishing is read.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
