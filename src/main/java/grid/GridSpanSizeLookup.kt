package grid

import adapterdelegate.DelegatesAdapter
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each position of a grid the columns its adapter delegate asks for, capped at [spanCount];
 * an adapter without delegates fills one column per item.
 */
class GridSpanSizeLookup(
    private val context: Context,
    private val adapter: RecyclerView.Adapter<*>,
    private val spanCount: Int,
) {
    val lookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val delegates = adapter as? DelegatesAdapter ?: return 1
            return delegates.spanSizeAt(position, context.resources, spanCount).coerceIn(1, spanCount)
        }
    }
}
