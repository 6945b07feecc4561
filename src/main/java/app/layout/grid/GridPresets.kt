/*
 * Defines five fixed grids with rising breakpoints, from 4 columns with 16 dp margins and gutters
 * up to 12 columns with 32 dp margins and 24 dp gutters.
 */
package app.layout.grid

import androidx.compose.ui.unit.Dp

internal object GridPresets {
    val extraSmall = Grid(
        breakpoint = Dp(0f),
        maxContentWidth = null,
        columns = 4,
        margin = Dp(16f),
        gutter = Dp(16f)
    )

    val small = Grid(
        breakpoint = Dp(360f),
        maxContentWidth = null,
        columns = 4,
        margin = Dp(16f),
        gutter = Dp(16f)
    )

    val medium = Grid(
        breakpoint = Dp(700f),
        maxContentWidth = null,
        columns = 8,
        margin = Dp(32f),
        gutter = Dp(24f)
    )
    val large = Grid(
        breakpoint = Dp(1000f),
        maxContentWidth = null,
        columns = 12,
        margin = Dp(32f),
        gutter = Dp(24f)
    )
    /**
     * Only this preset caps content width, at 1284 dp; the others leave maxContentWidth null.
     */
    val extraLarge = Grid(
        breakpoint = Dp(1344f),
        maxContentWidth = Dp(1284f),
        columns = 12,
        margin = Dp(32f),
        gutter = Dp(24f)
    )
}
