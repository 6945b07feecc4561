package nl.ah.appie.belbetor.appie

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The self-scan screen with its tabs as pages: its pay button opens the self-scan checkout for a
 * result, through the view model's navigation.
 */
@RunWith(RobolectricTestRunner::class)
class BelbetorActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePayButtonOpensTheCheckout() {
        // The Scanned page's list shows its loader, whose animation asks for frames without end; frames run only when the test asks.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(BelbetorActivity::class.java, Intent(app, BelbetorActivity::class.java)).setup()
        try {
            val activity = controller.get()
            assertEquals(2, activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.belbetor_tabs).tabCount)

            activity.findViewById<View>(R.id.belbetor_checkout_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(BelbetorCheckoutActivity::class.java.name, started.intent.component?.className)
            assertEquals(71, started.requestCode)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
