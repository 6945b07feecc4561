/*
 * Starts the context menu with a title and three rows and checks that they are shown. It then taps
 * the second row and expects result code 1 and a finishing activity. The menu runs under the video
 * test's TrackedApplication, so the tracker it injects is the recording one.
 */
package com.eldevex.albertheijn.ui.component.menu

import android.content.Intent
import android.widget.TextView
import com.eldevex.albertheijn.R
import com.eldevex.albertheijn.ui.activity.movieviewer.VideoViewerActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The old app's context menu shows its title and rows; a tapped row comes back as the result code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VideoViewerActivityTest.TrackedApplication::class)
class AppieContextMenuTest {

    @Test
    fun aTappedRowIsReturnedAsTheResultCode() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AppieContextMenu::class.java)
            .putExtra("title", "Stamppot")
            .putExtra("items", arrayOf("Bekijk recept", "Op mijn lijst", "Favoriet"))
        val menu = Robolectric.buildActivity(AppieContextMenu::class.java, intent).setup().get()

        assertEquals("Stamppot", menu.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(3, menu.listView.adapter.count)

        // Taps the second row, Op mijn lijst; its position and id are both 1.
        menu.listView.performItemClick(null, 1, 1L)

        assertEquals(1, shadowOf(menu).resultCode)
        // Picking a row must also close the menu.
        assertTrue(menu.isFinishing)
    }
}
