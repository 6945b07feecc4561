package nl.ah.appie.util.grid

import androidx.recyclerview.widget.RecyclerView

/** Shows [adapter] in this list, laid out by [layoutManager]. */
fun RecyclerView.attachAdapter(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

/** Lets go of the list's adapter and layout manager (the view is being released), so neither holds the old view. */
fun RecyclerView.detachAdapter() {
    adapter = null
    layoutManager = null
}
