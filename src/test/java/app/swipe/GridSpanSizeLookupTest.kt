/*
 * Builds a delegate list with three delegates for three item types and wraps it in a
 * SpanSizeAdapterObserver for a two-span grid. It then checks the span size the observer's lookup
 * gives each position. The test holder and delegate exist only to give each item type a view and a
 * span, either a fixed one or none, so the base class decides.
 */
package app.swipe

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.compose.recycler.BaseViewHolder
import app.ui.listitems.AdapterDelegate
import app.ui.listitems.AdapterDelegateList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A grid list's span sizes come from the delegate of each item, capped at the grid's span count. */
@RunWith(RobolectricTestRunner::class)
class GridSpanSizeLookupTest {

    private class TextHolder(view: TextView) : BaseViewHolder.TypedViewHolder<Any>(view) {
        override fun bind(item: Any) {
            (itemView as TextView).text = item.toString()
        }
    }

    /**
     * Returns its fixed span when one is given; otherwise it falls back to AdapterDelegate's own
     * answer for the given maximum.
     */
    private class SpanDelegate<T : Any>(type: kotlin.reflect.KClass<T>, private val span: Int?) : AdapterDelegate<TextHolder, T>(type) {
        override fun createViewHolder(parent: ViewGroup) = TextHolder(TextView(parent.context))
        override fun getSpanSize(resources: Resources, maxSpanSize: Int) = span ?: super.getSpanSize(resources, maxSpanSize)
    }

    @Test
    fun eachItemTakesItsDelegatesSpansAtMostTheFullWidth() {
        val adapter = AdapterDelegateList(SpanDelegate(String::class, 1), SpanDelegate(StringBuilder::class, null), SpanDelegate(CharArray::class, 5))
        adapter.items = listOf("tile", StringBuilder("banner"), charArrayOf('w'))

        val lookup = SpanSizeAdapterObserver(ApplicationProvider.getApplicationContext<Context>(), adapter, 2).spanSizeLookup

        // Worked: the String item asks for 1 and gets 1. The StringBuilder item's default is
        // expected to come out as the full 2. The char array asks for 5, which the grid's 2 spans
        // cap at 2.
        assertEquals(listOf(1, 2, 2), (0..2).map { lookup.getSpanSize(it) })
    }
}
