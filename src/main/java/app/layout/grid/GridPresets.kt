package app.layout.grid

import androidx.compose.ui.unit.Dp as DpValue
/**
 * Presets ascend by breakpoint from 0 dp, so each width matches exactly one tier by the largest
 * breakpoint not exceeding it.
 */
internal object GridPresets {
    val extraSmall = Grid(
        breakpoint = DpValue(0f),
        maxContentWidth = null,
        columns = 4,
        margin = DpValue(16f),
        gutter = DpValue(16f)
    )

    val small = Grid(
        breakpoint = DpValue(360f),
        maxContentWidth = null,
        columns = 4,
        margin = DpValue(16f),
        gutter = DpValue(16f)
    )

    val medium = Grid(
        breakpoint = DpValue(700f),
        maxContentWidth = null,
        columns = 8,
        margin = DpValue(32f),
        gutter = DpValue(24f)
    )
    val large = Grid(
        breakpoint = DpValue(1000f),
        maxContentWidth = null,
        columns = 12,
        margin = DpValue(32f),
        gutter = DpValue(24f)
    )
    /**
     * Content is capped at 1284 dp here; the other tiers fill the full width.
     */
    val extraLarge = Grid(
        breakpoint = DpValue(1344f),
        maxContentWidth = DpValue(1284f),
        columns = 12,
        margin = DpValue(32f),
        gutter = DpValue(24f)
    )
}
