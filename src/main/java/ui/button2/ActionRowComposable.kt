package ui.button2

/** The button's size: it picks the label's typography in [Label]. */
enum class ActionRowComposable {
    Small,
    Regular,
}
