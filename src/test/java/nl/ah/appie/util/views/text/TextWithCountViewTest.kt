/*
 * Builds TextWithCountView from an attribute set and checks that it shows the given text and a
 * count view. With count 12 the count view reads "12", and with count 0 it disappears. A second
 * test sets the view both selected and checked, then checks that state_checked appears in its
 * drawable state.
 */
package nl.ah.appie.util.views.text

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextWithCountViewTest {
    @Test
    fun showsItsTextAndACountThatHidesAtZero() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Bio").build()
        val view = TextWithCountView(ApplicationProvider.getApplicationContext<Application>(), attrs)
        assertEquals("Bio", view.text.toString())
        view.count = 12
        assertEquals(View.VISIBLE, view.countView.visibility)
        assertEquals("12", view.countView.text.toString())
        // Zero hides the count view entirely (GONE) rather than showing "0".
        view.count = 0
        assertEquals(View.GONE, view.countView.visibility)
    }

    @Test
    fun aSelectedViewCanBeCheckedToo() {
        val view = TextWithCountView(ApplicationProvider.getApplicationContext<Application>(), null)
        // Selected is set first, so checking must still add state_checked while selected is
        // already set.
        view.isSelected = true
        view.isChecked = true

        assertTrue(view.drawableState.contains(android.R.attr.state_checked))
    }
}
