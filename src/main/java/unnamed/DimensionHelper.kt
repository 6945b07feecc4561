package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts a dimension to pixels with the system display metrics.
 */
object DimensionHelper {
    fun applyDimension(unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
}
