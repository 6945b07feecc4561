/*
 * Groups one layout grid's breakpoint, optional content width cap, columns, margin and gutter.
 */
package app.layout.grid

import androidx.compose.ui.unit.Dp

data class Grid(
    val breakpoint: Dp,
    val maxContentWidth: Dp?,
    val columns: Int,
    val margin: Dp,
    val gutter: Dp
)
