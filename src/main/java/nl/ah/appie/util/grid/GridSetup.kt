package nl.ah.appie.util.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import adapterdelegate.DelegatesAdapter
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.eldevex.albertheijn.R

/** Lays the list out as a grid of the app's default column count and shows [adapter]'s items in it. */
fun RecyclerView.setupAdapter(adapter: RecyclerView.Adapter<*>): RecyclerView {
    layoutManager = GridLayoutManager(context, context.resources.getInteger(R.integer.default_grid_columncount))
    this.adapter = adapter
    return this
}

/**
 * Spaces the list's cells [spacing] dp apart, in [spanCount] columns where the list is a grid; without
 * [animateChanges] a changed item is redrawn in place, not cross-faded.
 */
fun RecyclerView.applyDividers(animateChanges: Boolean = false, spanCount: Int = 1, spacing: Int = 8): RecyclerView {
    (layoutManager as? GridLayoutManager)?.spanCount = spanCount
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = animateChanges
    val space = (spacing * resources.displayMetrics.density).toInt()
    if (space > 0) {
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                outRect.left = space / 2
                outRect.right = space / 2
                outRect.bottom = space
                if (position in 0 until spanCount) outRect.top = space
            }
        })
    }
    return this
}

/** Lays the list out as a grid in which each of [adapter]'s items takes the columns its delegate asks for. */
fun RecyclerView.setupGridWithSpan(adapter: DelegatesAdapter, spanCount: Int = context.resources.getInteger(R.integer.default_grid_columncount)): RecyclerView {
    val grid = GridLayoutManager(context, spanCount)
    grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = adapter.spanSizeAt(position, resources, grid.spanCount).coerceIn(1, grid.spanCount)
    }
    layoutManager = grid
    this.adapter = adapter
    return this
}

/** Lets go of the list's adapter, recycling its views. */
fun RecyclerView.clearAdapter() = swapAdapter(null, true)

/** Lays the list out as a single column (or row, by [orientation]) and shows [adapter]'s items in it. */
fun RecyclerView.setLinearAdapter(adapter: RecyclerView.Adapter<*>, orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, false)
    this.adapter = adapter
    return this
}

/** Hides the soft keyboard when the member starts dragging the list. */
fun RecyclerView.hideKeyboardOnScroll(): RecyclerView = this.also {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val inputMethodManager = recyclerView.context.applicationContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
                inputMethodManager.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }
    })
}
