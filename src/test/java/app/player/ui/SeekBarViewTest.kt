/*
 * Checks the cast label that SeekBarView holds as its first child. Its text comes from cast info
 * events. The "ours" flag decides whether playback hides it. A second test assigns two buses in
 * turn and checks that only the latest one reaches the view.
 */
package app.player.ui

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.event.EventType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeekBarViewTest {

    @Test
    fun `the cast label names the device and hides while another sender plays`() {
        val view = SeekBarView(ApplicationProvider.getApplicationContext())
        // The label is taken by position, so it must stay the view's first child.
        val label = view.getChildAt(0) as TextView
        assertEquals(View.GONE, label.visibility)

        view.report(EventType.bb_media_cast_info, mapOf("deviceName" to "Living room", "ours" to false))
        // The device name is wrapped in the connected wording and padded by two spaces on each
        // side.
        assertEquals("  Connected to Living room  ", label.text.toString())
        assertEquals(View.VISIBLE, label.visibility)

        // With ours false, playback hides the label and a pause shows it again.
        view.report(EventType.bb_media_playing, null)
        assertEquals(View.GONE, label.visibility)
        view.report(EventType.bb_media_paused, null)
        assertEquals(View.VISIBLE, label.visibility)

        // With ours true the wording switches to playing, and the label stays visible during
        // playback.
        view.report(EventType.bb_media_cast_info, mapOf("deviceName" to "Living room", "ours" to true))
        view.report(EventType.bb_media_playing, null)
        assertEquals("  Playing on Living room  ", label.text.toString())
        assertEquals(View.VISIBLE, label.visibility)
    }

    @Test
    fun `the view hears the bus it is handed and no longer the one before`() {
        val view = SeekBarView(ApplicationProvider.getApplicationContext())
        val label = view.getChildAt(0) as TextView
        val first = EventBusImpl()
        val second = EventBusImpl()
        view.eventBus = first
        // Replacing the bus must detach the view from the first one.
        view.eventBus = second

        // The same event leaves the label hidden when sent on the replaced bus and shows it on the
        // current bus, even without an ours key.
        first.onEvent(EventType.bb_media_cast_info, mapOf("deviceName" to "Kitchen"))
        assertEquals(View.GONE, label.visibility)
        second.onEvent(EventType.bb_media_cast_info, mapOf("deviceName" to "Kitchen"))
        assertEquals(View.VISIBLE, label.visibility)
    }
}
