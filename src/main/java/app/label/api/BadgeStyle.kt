package app.label.api

/** The style a promotion badge, banner text or receipt line is drawn in: its shop, card or promotion. */
enum class BadgeStyle {
    Ah,
    FendaTia,
    Bonus,
    Disabled,
    Etos,
    Gall,
    New,
    TieredDiscount,
}
