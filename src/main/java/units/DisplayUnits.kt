/*
 * Converts a value in a TypedValue unit, such as dp or sp, to pixels using the system display
 * metrics.
 */
package units

import android.content.res.Resources
import android.util.TypedValue

object DisplayUnits {

    fun convert(unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
}
