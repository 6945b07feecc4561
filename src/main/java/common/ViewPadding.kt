package common

import android.view.View
import androidx.annotation.DimenRes

/** Pads the view's start and end edges by the dimension [res]; top and bottom keep their padding. */
fun View.horizontalPaddingRes(@DimenRes res: Int) {
    val size = resources.getDimensionPixelSize(res)
    setPaddingRelative(size, paddingTop, size, paddingBottom)
}

/** Pads each edge given a dimension ([start], [top], [end], [bottom]) by it; an edge given none keeps its padding. */
fun View.paddingRes(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null,
) {
    fun size(res: Int?, current: Int) = res?.let { resources.getDimensionPixelSize(it) } ?: current
    setPaddingRelative(size(start, paddingStart), size(top, paddingTop), size(end, paddingEnd), size(bottom, paddingBottom))
}
