/*
 * Starts the thank-you page with default ThankYouPageContentViewData. It clicks the main action
 * button and checks that the activity is finishing with RESULT_OK.
 */
package nl.ah.appie.footballpassion.presentation.thanks

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import j50.ThankYouPageContentViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The football passion thank-you page: its main button ends it with a result. */
@RunWith(RobolectricTestRunner::class)
class ThankYouActivityTest {

    @Test
    fun theMainButtonEndsThePageWithAResult() {
        // The content goes under the key the activity reads it from, and default field values are
        // enough for the button to be there.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ThankYouActivity::class.java)
            .putExtra("PAGE_CONTENT_KEY", ThankYouPageContentViewData())
        val controller = Robolectric.buildActivity(ThankYouActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.findViewById<Button>(R.id.main_action_button).performClick()
        ShadowLooper.idleMainLooper()
        // Both values are read before teardown and asserted after it, so a failed check still
        // leaves the activity destroyed.
        val finishing = activity.isFinishing
        val result = shadowOf(activity).resultCode
        controller.pause().stop().destroy()

        assertTrue(finishing)
        assertEquals(Activity.RESULT_OK, result)
    }
}
