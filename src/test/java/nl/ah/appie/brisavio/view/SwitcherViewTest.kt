/*
 * Inflates SwitcherView from a hand-built attribute set and checks that its inner text view takes
 * its text and its end drawable from those attributes.
 */
package nl.ah.appie.brisavio.view

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitcherViewTest {
    @Test
    fun theRowShowsItsTextWithTheEndIconFromItsAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Regio")
            .addAttribute(android.R.attr.drawableEnd, "@drawable/placeholder_egg")
            .build()
        val row = SwitcherView(ApplicationProvider.getApplicationContext<Application>(), attrs).findViewById<TextView>(R.id.text_view)
        assertEquals("Regio", row.text.toString())
        // Index 2 of compoundDrawables is the right-hand slot, which the end drawable fills in a
        // left-to-right layout.
        assertNotNull(row.compoundDrawables[2])
    }
}
