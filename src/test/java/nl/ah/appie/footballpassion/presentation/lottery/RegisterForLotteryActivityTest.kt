/*
 * Starts the lottery registration screen with a terms URL in its intent. It checks that the
 * message carries exactly one LinkSpan, and that clicking that span starts an activity for the
 * same URL. The span is clicked directly, and the main looper is run so that the started intent is
 * recorded before it is read.
 */
package nl.ah.appie.footballpassion.presentation.lottery

import android.content.Intent
import android.text.Spanned
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import links.LinkSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The lottery registration: its message links the terms, and the link opens them. */
@RunWith(RobolectricTestRunner::class)
class RegisterForLotteryActivityTest {

    @Test
    fun theMessageLinksTheTerms() {
        // The extra goes under the key the activity reads, and its URL is what the started
        // intent's data must equal.
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterForLotteryActivity::class.java)
            .putExtra("TERM_AND_CONDITIONS_KEY", "https://shop.example/voorwaarden")
        val controller = Robolectric.buildActivity(RegisterForLotteryActivity::class.java, intent).setup()
        val activity = controller.get()

        val message = activity.findViewById<TextView>(R.id.message_tv).text as Spanned
        // single() fails the test if there is no link and also if there is more than one.
        val links = message.getSpans(0, message.length, LinkSpan::class.java)
        links.single().onClick(activity.findViewById(R.id.message_tv))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        controller.pause().stop().destroy()

        assertTrue(message.toString().contains("voorwaarden"))
        assertEquals("https://shop.example/voorwaarden", started.dataString)
    }
}
