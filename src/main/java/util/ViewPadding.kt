package util

import android.view.View
import androidx.annotation.DimenRes

/** Sets the start and end padding to the dimension [id], keeping the top and bottom padding. */
fun View.setPaddingHorizontal(@DimenRes id: Int) {
    val padding = resources.getDimensionPixelSize(id)
    setPaddingRelative(padding, paddingTop, padding, paddingBottom)
}
