/*
 * Tests AdapterDelegateList with one String delegate. A String item is created and bound through
 * that delegate. An Integer item, which no delegate accepts, makes getItemViewType throw an
 * IllegalStateException that names the item's class.
 */
package app.ui.listitems

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.compose.recycler.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdapterDelegateListTest {

    /**
     * A minimal holder whose bind writes the item into its TextView, so the bound value can be
     * read back from itemView.
     */
    private class WordHolder(view: TextView) : BaseViewHolder.TypedViewHolder<String>(view) {
        override fun bind(item: String) {
            (itemView as TextView).text = item
        }
    }

    /**
     * Registered for String::class only, so any other item type has no delegate.
     */
    private class WordDelegate : AdapterDelegate<WordHolder, String>(String::class) {
        override fun createViewHolder(parent: ViewGroup) = WordHolder(TextView(parent.context))
    }

    @Test
    fun itemsAreBoundByTheirDelegateAndAnItemWithoutOneIsNamedInTheError() {
        val adapter = AdapterDelegateList(WordDelegate())
        adapter.items = listOf("apple", 7)

        // The view type of position 0 selects WordDelegate. The FrameLayout only supplies a parent
        // and its context.
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals("apple", (holder.itemView as TextView).text.toString())
        val error = assertThrows(IllegalStateException::class.java) { adapter.getItemViewType(1) }
        // The boxed Int 7 reports its runtime class as java.lang.Integer, and the message must
        // start with that name.
        assertTrue(error.message!!.startsWith("No delegate found for item of type java.lang.Integer"))
    }
}
