/*
 * Pairs a toolbar's scrollable height with an observable collapse fraction.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

data class CollapsibleToolbarState(
    val toolbarScrollHeight: Dp,
    val collapsePercent: State<Float>
)
