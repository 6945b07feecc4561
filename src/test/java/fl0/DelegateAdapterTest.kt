/*
 * Checks DelegateAdapter with two delegates, one for String and one for Int, each given its item
 * class. Item view types follow the delegates' order. View holders come from the delegate that
 * matches the item. updateItems rejects a list holding an item no delegate accepts. A second test
 * watches the adapter's notifications to see that updates are diffed using the delegates' item
 * comparison.
 */
package fl0

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelegateAdapterTest {

    /**
     * Parent for onCreateViewHolder; holders are created directly, with no RecyclerView involved.
     */
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext())

    /** Words are the same item when they start with the same letter. */
    private class WordDelegate : AdapterDelegate<String>(String::class) {
        override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = WordHolder(TextView(parent.context))
        // Only the first character counts, so each word must be non-empty.
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem[0] == newItem[0]
    }

    private class WordHolder(view: TextView) : DelegateViewHolder.BaseBoundViewHolder<String>(view) {
        override fun bind(item: String) {
            (itemView as TextView).text = item
        }
    }

    private class NumberDelegate : AdapterDelegate<Int>(Int::class) {
        /**
         * Counts bind calls, so the test can see that the Int holder was bound.
         */
        var bound = 0
        override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
            object : DelegateViewHolder.BaseSimpleViewHolder(View(parent.context)) {
                override fun bind() {
                    bound++
                }
            }
    }

    @Test
    fun eachItemIsCreatedAndBoundByTheFirstDelegateForItsType() {
        val numbers = NumberDelegate()
        val adapter = DelegateAdapter(WordDelegate(), numbers)
        adapter.updateItems(listOf("apple", 7))

        // The view type is the delegate's position: the String gets 0 and the Int gets 1.
        assertEquals(listOf(0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val word = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(word, 0)
        assertEquals("apple", (word.itemView as TextView).text.toString())
        val number = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(number, 1)
        assertEquals(1, numbers.bound)
        // No delegate takes a Boolean: the update is refused and the items stay.
        assertThrows(IllegalStateException::class.java) { adapter.updateItems(listOf("apple", true)) }
        assertEquals(listOf("apple", 7), adapter.items)
    }

    @Test
    fun updateNotifiesChangesAsTheDelegatesCompareItems() {
        val adapter = DelegateAdapter(WordDelegate(), NumberDelegate())
        adapter.updateItems(listOf("apple", "bean"))
        val events = mutableListOf<String>()
        // Registered after the first update, so only the second update's events are recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart" }
        })
        // "avocado" is the same item as "apple" with other contents; "bean" stays; 3 is new.
        adapter.updateItems(listOf("avocado", "bean", 3))
        // Sorting makes the check ignore dispatch order. No removal event may appear.
        assertEquals(listOf("changed 0", "inserted 2"), events.sorted())
    }
}
