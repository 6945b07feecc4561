package garletro.selector

/** What the sheet does after the view model stored the choice: close, or close and open slot selection. */
enum class SheetAction {
    Close,
    CheckIn,
}
