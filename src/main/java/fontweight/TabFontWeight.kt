package fontweight

/** The weights of a tab title: regular for the other tabs, bold for the selected one. */
enum class TabFontWeight(val weight: Int) {
    REGULAR(400),
    BOLD(700),
}
