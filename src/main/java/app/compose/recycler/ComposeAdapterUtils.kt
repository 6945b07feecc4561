package app.compose.recycler

import app.helpers.Marker
import app.ui.listitems.ComposeItemAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns the binding adapter position unchanged unless the holder belongs to a ComposeItemAdapter.
 */
fun RecyclerView.ViewHolder.countDataItems(): Int {
    val adapter = this.bindingAdapter
    if (adapter is ComposeItemAdapter) {
        // Markers placed before this holder are not counted.
        val markerCount = (0 until this.bindingAdapterPosition).count { adapter.getItem(it) is Marker }
        // Example: a position of 5 with two Markers before it gives 3.
        return this.bindingAdapterPosition - markerCount
    }
    return this.bindingAdapterPosition
}
