/*
 * Formats a BigDecimal quantity with one of two string resources, depending on whether a nonzero
 * fractional part remains.
 */
package app.ui.fragment

import com.eldevex.albertheijn.R

import android.content.res.Resources
import java.math.BigDecimal

internal fun BigDecimal.formatDecimal(resources: Resources): String {
    val normalizedNumber = if (signum() == 0) BigDecimal.ZERO else stripTrailingZeros()
    // For example, 2.50 strips to 2.5 (scale 1) and uses the float form, while 3.00 strips to 3
    // and uses the integer form.
    val containsDecimals = signum() != 0 && scale() > 0 && normalizedNumber.scale() > 0

    return if (containsDecimals) {
        resources.getString(R.string.text_quantity_second, toFloat())
    } else {
        resources.getString(R.string.text_quantity_first, toInt())
    }
}
