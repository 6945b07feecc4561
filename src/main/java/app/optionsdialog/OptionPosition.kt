package app.optionsdialog

/**
 * Which of the options dialog's two choices is meant: the selected one in the view data, and the one
 * a tap on an option, the confirm button or the bottom link reports.
 */
enum class OptionPosition {
    First,
    Second,
}
