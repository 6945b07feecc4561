package app.swipe

/**
 * Which dividers [addDividers] puts between the rows of a list: none, full width, short (inset by
 * the rows' margins), or short with the 24 dp size.
 */
enum class DividerStyle {
    NONE,
    FULL,
    SHORT,
    SHORT_24DP,
}
