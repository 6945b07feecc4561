package app.ui.tooltip

/**
 * Side of the anchor the tooltip view is placed on.
 */
enum class TooltipPosition {
    TOP,
    BOTTOM,
}
