/*
 * Callback whose kind 0 copies a layout's measured size into two MutableIntState holders. Every
 * other kind forwards a dropdown selection, together with the source's name, to a two-string
 * callback.
 */
package app.compose.screens2

import ixnobex.ZalbeBexFormDropdownViewData
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class DispatchLambda(
    private val kind: Int,
    private val target: Any,
    private val source: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The measured size: the width goes to the target, the height to the source.
                val coords = p1 as LayoutCoordinates
                val width = coords.size.width
                (target as MutableIntState).intValue = width
                val height = coords.size.height
                (source as MutableIntState).intValue = height
            }
            else -> {
                val selectedItem = p1 as String
                val id = (source as ZalbeBexFormDropdownViewData).name
                (target as (String, String) -> Unit).invoke(id, selectedItem)
            }
        }
    }
}
