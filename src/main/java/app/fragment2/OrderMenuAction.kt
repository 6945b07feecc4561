package app.fragment2

/**
 * Choices the menu screen sends back to the view model.
 */
sealed interface OrderMenuAction {
    data object ChangeOrderMoment : OrderMenuAction
}
