package garletro.selector

/** The button that confirmed the order mode in the sheet. */
enum class ConfirmBy {
    ContinueButton,
    SelectSlotButton,
}
