/*
 * Writes an Int into a MutableIntState from an untyped value. Mode 0 casts the value to
 * LayoutCoordinates and stores its width; any other mode stores the value itself as an Int.
 */
package app.quatetec.ui

import androidx.compose.runtime.MutableIntState

class ValueForwarder(@JvmField val mode: Int, @JvmField val target: MutableIntState) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val layoutCoordinates = value as androidx.compose.ui.layout.LayoutCoordinates
                target.intValue = layoutCoordinates.size.width // width
            }
            else -> {
                // This cast throws if the value is null or not an Int.
                val intValue = value as Int
                target.intValue = intValue // direct set
            }
        }
    }
}
