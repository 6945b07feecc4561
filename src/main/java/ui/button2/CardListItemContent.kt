package ui.button2

/** The button's level: it picks the label's typography in [Label]. */
enum class CardListItemContent {
    Primary,
    Secondary,
}
