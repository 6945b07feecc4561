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

    // What the screens read of a size, some as properties, some as functions (same value).
    fun grid() = grid

    val size get() = grid

    val isCompact get() = this <= Small

    @JvmName("isCompactSize")
    fun isCompact() = isCompact

    fun isSmall() = isCompact

    val isWide get() = isMediumOrLarger()

    @JvmName("isWideSize")
    fun isWide() = isWide

    val isTablet get() = isMediumOrLarger()

    @JvmName("isTabletSize")
    fun isTablet() = isTablet

    val isSmallScreen get() = this == Small

    val isLarge get() = this >= Large

    @JvmName("isLargeSize")
    fun isLarge() = isLarge

    val isLargeScreen get() = isLarge

    /** Medium and wider sizes show the expanded (two-pane) layouts. */
    val isExpanded get() = isMediumOrLarger()
}
