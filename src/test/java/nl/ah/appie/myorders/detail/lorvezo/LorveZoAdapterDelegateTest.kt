/*
 * Creates and binds one row through LorveZoAdapterDelegate with a ViewData of plain strings. It
 * then checks the row's tag and the time and order number texts inside its card.
 */
package nl.ah.appie.myorders.detail.lorvezo

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order's track-and-trace row: it is drawn without a divider and shows its order in the card. */
@RunWith(RobolectricTestRunner::class)
class LorveZoAdapterDelegateTest {

    @Test
    fun rowShowsTheOrderInItsCard() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val delegate = LorveZoAdapterDelegate()

        // The parent only supplies the themed context for inflation; the holder is never attached
        // to it.
        val holder = delegate.onCreateViewHolder(FrameLayout(context))
        delegate.onBindViewHolder(LorveZoWidget.ViewData("Bezorging", "18:00", null, "Bestelling 123", null, null), holder)

        assertEquals("no_divider", holder.itemView.tag)
        assertEquals("18:00", holder.itemView.findViewById<TextView>(R.id.track_and_trace_component_time).text.toString())
        assertEquals("Bestelling 123", holder.itemView.findViewById<TextView>(R.id.track_and_trace_component_order_number).text.toString())
    }
}
