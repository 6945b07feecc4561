package app.compose.screens2

import ixnobex.ZalbeBexFormDropdownViewData
import androidx.compose.runtime.MutableState
import uilayout.LayoutCoordinates

/**
 * One class serving two callbacks, chosen by kind; the casts of target, source and p1 must match
 * that kind or they throw.
 */
class DispatchLambda(
    private val kind: Int,
    private val target: Any,
    private val source: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The packed size holds the width in the upper and the height in the lower 32 bits
                val coords = p1 as LayoutCoordinates
                // Example: packed 0x0000_0064_0000_00C8 gives width 100 and height 200.
                val width = (coords.size() shr 32).toInt()
                (target as MutableState).setIntValue(width)
                val height = (coords.size() and 0xffffffffL).toInt()
                (source as MutableState).setIntValue(height)
            }
            else -> {
                // Dropdown selection: forwards the form field id together with the chosen value.
                val selectedItem = p1 as String
                val id = (source as ZalbeBexFormDropdownViewData).id
                (target as (String, String) -> Unit).invoke(id, selectedItem)
            }
        }
    }
}
