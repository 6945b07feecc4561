/*
 * Checks ExpandableHeaderViewHolder. bind shows a LegacySectionHeader's literal title or its
 * string resource. It sets the bottom padding from expandedProvider: grid_150 when the provider
 * returns true and grid_16 when it returns false. With no provider, bind leaves the padding
 * unchanged.
 */
package app.ui.listitems

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpandableHeaderViewHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun headerShowsItsTitleWithTheBottomPaddingOfItsExpansion() {
        val view = TextView(context)
        val holder = ExpandableHeaderViewHolder(view)
        var expanded = true
        // The provider is read when bind runs, so changing expanded before the second bind changes
        // the padding.
        holder.expandedProvider = { expanded }

        holder.bind(LegacySectionHeader(title = "Fruit"))
        assertEquals("Fruit", view.text.toString())
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.grid_150), view.paddingBottom)

        expanded = false
        holder.bind(LegacySectionHeader(titleRes = R.string.unit_kilogram))
        assertEquals(context.getString(R.string.unit_kilogram), view.text.toString())
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.grid_16), view.paddingBottom)
    }

    @Test
    fun withoutAnExpansionProviderThePaddingIsLeftAsItWas() {
        // A 7 px bottom padding acts as a marker that bind must leave untouched.
        val view = TextView(context).apply { setPadding(0, 0, 0, 7) }
        ExpandableHeaderViewHolder(view).bind(LegacySectionHeader(title = "Veg"))
        assertEquals(7, view.paddingBottom)
    }
}
