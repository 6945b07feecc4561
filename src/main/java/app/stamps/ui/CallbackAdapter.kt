/*
 * Routes one untyped callback to one of three targets chosen by kind; both target and value are
 * cast, so a mismatched pair throws ClassCastException when invoked.
 */
package app.stamps.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import input.TextInputAction

class CallbackAdapter(val target: Any?, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as MutableState<IntSize>).value = value as IntSize
            1 -> {
                // Kind 1 keeps only the measured height in pixels and drops the width.
                val coordinates = value as LayoutCoordinates
                (target as MutableIntState).intValue = coordinates.size.height
            }
            else -> {
                val text = value as String
                (target as (TextInputAction) -> Unit).invoke(TextInputAction.Changed(text))
            }
        }
    }
}
