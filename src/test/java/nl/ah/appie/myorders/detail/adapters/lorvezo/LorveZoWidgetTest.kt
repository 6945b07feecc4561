/*
 * Creates a LorveZoWidget on a themed application context and sets its viewData directly. The
 * first test reads back the title, the order number and the step names the card passes to its
 * steps view. The second test sets null and then a new value, and checks that the widget is
 * visible afterwards.
 */
package nl.ah.appie.myorders.detail.adapters.lorvezo

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order detail's track-and-trace card: it resolves its texts and hands its steps to the shared steps bar. */
@RunWith(RobolectricTestRunner::class)
class LorveZoWidgetTest {

    @Test
    fun cardResolvesItsTextsAndShowsTheStepNames() {
        // Wrapping the application in AppTheme lets the widget inflate its themed attributes
        // without an activity.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val widget = LorveZoWidget(context, null)

        widget.viewData = LorveZoWidget.ViewData(
            title = RawString("Bezorging"), time = null, address = null,
            orderNumber = ResourceString(R.string.order_delivery_order_number, listOf("123")),
            progress = LorveZoWidget.ProgressData(0, null, listOf(RawString("Besteld"), RawString("Bezorgd"))),
            bottomMessage = null,
        )

        assertEquals("Bezorging", widget.binding.title.text.toString())
        // The order number comes from a formatted string resource, so only the "123" argument is
        // checked, not the full text.
        assertTrue(widget.binding.orderNumber.text.contains("123"))
        val sections = widget.findViewById<LinearLayout>(R.id.steps_progress_view_sections_container)
        // The sections container holds one child per step, in step order, so the names are read
        // index by index.
        assertEquals(
            listOf("Besteld", "Bezorgd"),
            (0 until sections.childCount).map {
                sections.getChildAt(it).findViewById<TextView>(R.id.steps_progress_view_step_item_name).text.toString()
            }
        )
    }

    @Test
    fun aCardHiddenForNoOrderShowsTheNextOrder() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val widget = LorveZoWidget(context, null)

        // Setting null first means the later assertion checks that a new non-null value makes the
        // card visible again, not just that it starts visible.
        widget.viewData = null
        widget.viewData = LorveZoWidget.ViewData(
            title = RawString("Bezorging"), time = null, address = null,
            orderNumber = ResourceString(R.string.order_delivery_order_number, listOf("123")),
            progress = null, bottomMessage = null,
        )

        assertTrue(widget.isVisible)
    }
}
