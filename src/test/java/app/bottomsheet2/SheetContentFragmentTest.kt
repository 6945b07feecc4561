/*
 * Shows a SheetContentFragment subclass with three rows: one visible, one hidden and one disabled.
 * The test checks which rows are laid out, which respond to clicks and what the disabled row
 * announces.
 */
package app.bottomsheet2

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SheetContentFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate so it applies to everything inflated
            // afterwards.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
    }

    class Sheet : SheetContentFragment() {
        /**
         * Each handler adds a different amount (1, 10 or 100), so the total shows which ones ran.
         */
        var clicks = 0
        override fun getViewData() = ViewData(
            header = "Sort",
            items = listOf(
                SheetItem(title = RawString("Name"), onClick = { clicks++ }),
                SheetItem(visible = false, title = RawString("Hidden"), onClick = { clicks += 10 }),
                SheetItem(title = RawString("Store"), enabled = false, onClick = { clicks += 100 }),
            ),
        )
    }

    @Test
    fun sheetShowsTheVisibleRowsAndOnlyEnabledRowsClick() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = Sheet()
        sheet.show(activity.supportFragmentManager, null)
        // Runs the queued show transaction so the sheet's view exists.
        ShadowLooper.idleMainLooper()

        val rows = sheet.requireView().findViewById<LinearLayout>(R.id.items_wrapper)
        // The hidden row is left out, leaving two.
        assertEquals(2, rows.childCount)
        assertTrue(rows.getChildAt(0).performClick())
        assertFalse(rows.getChildAt(1).isClickable)
        // Positions count visible rows only: the disabled row is 2 of 2, and its description ends
        // with the disabled wording.
        assertTrue(rows.getChildAt(1).contentDescription.endsWith(activity.getString(R.string.talk_item_position, 2, 2, activity.getString(R.string.talk_disabled))))
        // A total of 1 means only Name's handler ran.
        assertEquals(1, sheet.clicks)
    }
}
