package app.layout.grid

import androidx.compose.ui.unit.Dp as DpValue
/**
 * Margin and gutter are in dp; maxContentWidth null means unbounded.
 */
data class Grid(
    val breakpoint: DpValue,
    val maxContentWidth: DpValue?,
    val columns: Int,
    val margin: DpValue,
    val gutter: DpValue
)
