/*
 * Shows every item of an Adapter as a child view of a vertical LinearLayoutCompat with dividers,
 * one child per adapter position. Assigning an adapter registers a data-set observer and builds
 * the children, and an item click listener may be set before or after that.
 */
package nl.ah.appie.recipes.presentation.generic.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Adapter
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import listview.DividerDrawable
import listview.ItemClickListener
import listview.ItemsDataSetObserver

class NonScrollingListView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0) {

    var adapter: Adapter? = null
        set(value) {
            field = value

            value?.registerDataSetObserver(dataSetObserver)
            fillViews()
        }

    private var onItemClickListener: ((NonScrollingListView, Int, Long) -> Unit)? = null

    private val dataSetObserver = ItemsDataSetObserver(this)

    init {
        dividerDrawable = DividerDrawable(context)
        orientation = VERTICAL

        fillViews()
    }

    fun fillViews() {
        // Returns early until an adapter is assigned, which is always the case for the call from
        // init.
        val adapter = adapter ?: return

        for (i in 0 until adapter.count) {
            // getChildAt gives null past the last child, so existing children are offered to the
            // adapter for rebinding and only new positions get added.
            val currentView = getChildAt(i)
            val newView = adapter.getView(i, currentView, this)

            if (currentView == null) {
                addView(newView)

                onItemClickListener?.let { listener ->
                    newView.setOnClickListener(ItemClickListener(this, i, adapter.getItemId(i)))
                } ?: newView.setOnClickListener(null)
            }
        }
    }

    fun setOnItemClickListener(listener: (NonScrollingListView, Int, Long) -> Unit) {
        this.onItemClickListener = listener

        // Rewires every existing child by its index, so a listener set after filling still
        // applies.
        adapter?.let { adapter ->
            for ((i, v) in children.withIndex()) {
                v.setOnClickListener(ItemClickListener(this, i, adapter.getItemId(i)))
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
