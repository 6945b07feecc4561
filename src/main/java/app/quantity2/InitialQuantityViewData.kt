/*
 * Holds a quantity count and builds two resource strings from it, each formatted with the count as
 * its only argument.
 */
package app.quantity2

import app.label.text.ResourceString
import com.eldevex.albertheijn.R

data class InitialQuantityViewData(
    val count: Int,
) {
    val minusLabel = ResourceString(
        R.string.message_title_dynamic_quantity,
        listOf(count),
    )

    val plusLabel = ResourceString(
        R.string.accessibility_text_initial_quantity_control,
        listOf(count),
    )
}
