package app.ui.state

/** The stamp overview's tooltip steps; each names the view it points at and its text. */
enum class TooltipType {
    TOOLTIP_TYPE_CATALOG_SWITCH,
    TOOLTIP_TYPE_BUY_BUTTON,
}
