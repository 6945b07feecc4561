package ui.button2

/** The label's decoration; a hovered button is always underlined. */
enum class LabelDecoration {
    None,
    Underline,
}
