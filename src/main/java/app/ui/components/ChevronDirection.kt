/*
 * Maps each chevron direction to the drawable resource id held in iconRes.
 */
package app.ui.components

enum class ChevronDirection(val iconRes: Int) {
    Up(2131231865),
    Down(2131231859),
    Right(2131231863)
}
