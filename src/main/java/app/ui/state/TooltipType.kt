package app.ui.state

/** The stamp overview's tooltip steps; each names the view it points at and its text. */
enum class TooltipType {
    TOOLTIP_TYPE_CATALOG_SWITCH,
    TOOLTIP_TYPE_BUY_BUTTON,
    // the purchase stamps overview's tooltips
    PREMIUM_PROMOTION_TOOLTIP,
    PREMIUM_BOOSTER_TOOLTIP,
}
