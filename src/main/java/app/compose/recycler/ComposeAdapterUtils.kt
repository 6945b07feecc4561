package app.compose.recycler

import app.helpers.Marker
import app.ui.listitems.ComposeItemAdapter
import androidx.recyclerview.widget.m_2

/**
 * Returns c() unchanged unless the holder belongs to a ComposeItemAdapter.
 */
fun m_2.countDataItems(): Int {
    val adapter = this.r?.adapter
    if (adapter is ComposeItemAdapter<*>) {
        // Markers placed before this holder are not counted.
        val markerCount = (0 until this.c()).count { adapter.getItemAt(it) is Marker }
        // Example: c() of 5 with two Markers before it gives 3.
        return this.c() - markerCount
    }
    return this.c()
}
