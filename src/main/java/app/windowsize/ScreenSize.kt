package app.windowsize

import app.layout.grid.Grid
import app.layout.grid.GridPresets

enum class ScreenSize(private val grid: Grid) {
    XSmall(GridPresets.extraSmall),
    Small(GridPresets.small),
    Medium(GridPresets.medium),
    Large(GridPresets.large),
    XLarge(GridPresets.extraLarge);

    fun getGrid() = grid


    /**
     * Enum comparison follows declaration order, so Medium, Large and XLarge qualify.
     */
    fun isMediumOrLarger() = this >= Medium
}
