package navigation

/** Where an action sheet leads once confirmed. */
sealed interface Destination {

    /** The screen for the option the user selected. */
    data class Selected(val selection: String) : Destination
}
