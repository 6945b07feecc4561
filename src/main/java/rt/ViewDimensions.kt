package rt

import android.view.View
import androidx.annotation.DimenRes

/** A view's dimensions from its resources. */
object ViewDimensions {
    /** The dimension [res] in whole pixels (rounded, at least one pixel where it is not zero). */
    fun getDimensionPixels(view: View, @DimenRes res: Int): Int = view.resources.getDimensionPixelSize(res)
}
