/*
 * Checks when LoadingOverlayView shows its progress spinner: hidden at first, shown on loadstart,
 * kept through time updates and hidden on canplay. The events either come through report directly
 * or arrive through an EventBusImpl assigned to the view.
 */
package app.player.ui

import android.view.View
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import app.event.EventType
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingOverlayViewTest {

    @Test
    fun `the spinner shows from loadstart until the clip can play`() {
        val view = LoadingOverlayView(ApplicationProvider.getApplicationContext())
        val spinner = view.findViewById<ProgressBar>(R.id.bb_progress)
        assertEquals(View.GONE, spinner.visibility)

        view.report(EventType.loadstart, null)
        assertEquals(View.VISIBLE, spinner.visibility)
        // A time update while loading must not hide the spinner; only canplay does.
        view.report(EventType.bb_media_timeupdate, emptyMap())
        assertEquals(View.VISIBLE, spinner.visibility)

        view.report(EventType.bb_media_canplay, emptyMap())
        assertEquals(View.GONE, spinner.visibility)
    }

    @Test
    fun `the bus handed to the view brings it the player events`() {
        val view = LoadingOverlayView(ApplicationProvider.getApplicationContext())
        val spinner = view.findViewById<ProgressBar>(R.id.bb_progress)
        val bus = EventBusImpl()
        // Assigning the bus is the only link made to the view; no report call follows.
        view.eventBus = bus

        // onComplete with just an event type reaches the view like a reported loadstart.
        bus.onComplete(EventType.loadstart)
        assertEquals(View.VISIBLE, spinner.visibility)
    }
}
