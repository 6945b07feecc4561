package nl.ah.appie.util.grid

import androidx.recyclerview.widget.RecyclerView

/** The responsive dividers of [applyResponsiveDividers], with [spacing] dp of padding around the list. */
fun RecyclerView.applyResponsiveDividers(spacing: Int): RecyclerView {
    val padding = (spacing * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
    clipToPadding = false
    return applyResponsiveDividers()
}
