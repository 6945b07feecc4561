/*
 * Runs the football club search intro in a Robolectric activity. A click on the pick-club label
 * must start FootballClubSearchActivity once the main looper has run any posted work.
 */
package nl.ah.appie.footballpassion.presentation.club

import android.widget.TextView
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The football club search intro: picking a club opens the club search. */
@RunWith(RobolectricTestRunner::class)
class FootballClubSearchIntroActivityTest {

    @Test
    fun pickingAClubOpensTheClubSearch() {
        val controller = Robolectric.buildActivity(FootballClubSearchIntroActivity::class.java).setup()
        val activity = controller.get()

        activity.findViewById<TextView>(R.id.pick_club_label).performClick()
        // Runs any work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        // The activity is torn down before the assertion, so a failed check doesn't leave it
        // alive.
        controller.pause().stop().destroy()

        assertEquals(FootballClubSearchActivity::class.java.name, started.component?.className)
    }
}
