/*
 * Gives a LorveZoWidget three steps with the second as current. It then checks each step row's
 * progress background class, the pointer visibility of each row and the current step description.
 */
package nl.ah.appie.myorders.detail.lorvezo

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progressdrawable.ProgressDrawable

/** The order's track-and-trace card: its progress bar draws a segment per step and points at the current one. */
@RunWith(RobolectricTestRunner::class)
class LorveZoWidgetTest {

    @Test
    fun progressDrawsOneSegmentPerStepAndPointsAtTheCurrentStep() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val widget = LorveZoWidget(context, null)

        widget.viewData = LorveZoWidget.ViewData(
            title = "Bezorging", time = null, address = null, orderNumber = "123",
            progress = LorveZoWidget.ProgressData(listOf("Besteld", "Onderweg", "Bezorgd"), 1, "Bijna bij je"),
            bottomMessage = null,
        )

        val rows = widget.findViewById<LinearLayout>(R.id.steps_progress_view_sections_container)
            .let { sections -> (0 until sections.childCount).map { sections.getChildAt(it) } }
        // The background follows the row's position: Start for the first row, End for the last and
        // Middle for any row between; three steps give exactly one of each.
        assertEquals(
            listOf(ProgressDrawable.Start::class, ProgressDrawable.Middle::class, ProgressDrawable.End::class),
            rows.map { it.findViewById<View>(R.id.steps_progress_view_step_item_progress).background::class }
        )
        // Only the row whose index equals the current step, 1, shows its pointer.
        assertEquals(listOf(false, true, false), rows.map { it.findViewById<View>(R.id.steps_progress_view_step_item_pointer).isVisible })
        assertEquals("Bijna bij je", widget.findViewById<TextView>(R.id.steps_progress_view_current_step_description).text.toString())
    }
}
