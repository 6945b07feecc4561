package nl.ah.appie.util.view

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The store screen's action button: the text its XML gives shows in its text view. */
@RunWith(RobolectricTestRunner::class)
class CenteredIconButtonTest {

    @Test
    fun showsTheTextItsAttributesGive() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Route").build()
        val button = CenteredIconButton(ApplicationProvider.getApplicationContext(), attrs)

        assertEquals("Route", (button.getChildAt(0) as TextView).text.toString())
    }
}
